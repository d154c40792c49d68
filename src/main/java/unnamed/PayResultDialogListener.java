/*
 * Dialog button handler, whichever button is pressed: it closes the dialog, sets the activity's
 * result to actionItem.uiControl and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.PaylistActivity;

public final class PayResultDialogListener implements DialogInterface.OnClickListener {
  private PaylistActivity activity;

  public PayResultDialogListener(PaylistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 关闭对话框
    dialog.dismiss();
    // 返回结果并关闭页面
    activity.setResult(activity.actionItem.uiControl);
    activity.finish();
  }
}
