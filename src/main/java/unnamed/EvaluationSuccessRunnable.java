/*
 * Main-thread success step for the direct HTTP path of EvaluationSubmitTask. It shows the
 * submitted toast, sets result code 60235 and finishes the activity; the API path uses
 * EvaluationFinishRunnable with 222 instead.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

final class EvaluationSuccessRunnable
  implements Runnable
{
  private EvaluationSubmitTask outer;

  EvaluationSuccessRunnable(EvaluationSubmitTask task)
  {
    this.outer = task;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopEvaluationView.getActivity(this.outer.outer.page), R.string.evaluation_submitted, Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(this.outer.outer.page).setResult(60235);
    WeShopEvaluationView.getActivity(this.outer.outer.page).finish();
  }
}
