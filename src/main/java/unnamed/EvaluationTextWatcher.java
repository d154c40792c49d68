/*
 * Keeps the evaluation page's character counter in step with the input box by filling the '#'
 * placeholder of the countdown string after every edit; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

public final class EvaluationTextWatcher
  implements TextWatcher
{
  private WeShopEvaluationView page;

  public EvaluationTextWatcher(WeShopEvaluationView view)
  {
    this.page = view;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // 剩余可输入字数
    int i = 140 - editable.length();
    WeShopEvaluationView.getCountText(this.page).setText(WeShopEvaluationView.getActivity(this.page).getString(R.string.evaluation_countdown).replace("#", String.valueOf(i)));
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int before, int count)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
