package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 对话框关闭监听器
 * 
 */

public final class DismissDialogListener implements View.OnClickListener {
  /** 关闭的对话框 */
  private Dialog dialog;

  /**
   * 创建一个对话框关闭监听器
   * @param couponActivity 父级Activity
   * @param dialog 需要关闭的对话框
   */
  public DismissDialogListener(final MyCouponActivity couponActivity, final Dialog dialog) {
    this.dialog = dialog;
  }

  /**
   * 关闭对话框
   * @param v View
   */
  @Override
  public void onClick(final View v) {
    // Closes only the dialog given to the constructor, whatever view was clicked.
    dialog.dismiss();
  }
}
