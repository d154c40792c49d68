/*
 * Dialog button listener that only dismisses its dialog; the page passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopEvaluationView;

/** 评价页面对话框关闭回调事件  */
public final class EvaluationDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public EvaluationDialogDismissListener(WeShopEvaluationView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
