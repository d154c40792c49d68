/*
 * Main-thread success step for the API path of EvaluationSubmitTask. It shows the submitted toast,
 * sets result code 222 on the activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

final class EvaluationFinishRunnable
  implements Runnable
{
  private EvaluationSubmitTask outer;

  EvaluationFinishRunnable(EvaluationSubmitTask task)
  {
    this.outer = task;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopEvaluationView.getActivity(this.outer.outer.page), R.string.evaluation_submitted, Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(this.outer.outer.page).setResult(222);
    WeShopEvaluationView.getActivity(this.outer.outer.page).finish();
  }
}
