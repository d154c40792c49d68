package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.OptionListActivity;

/**
 * 退出登录
 * 
 */

final class LogoutDialogListener implements DialogInterface.OnClickListener {
  /**
   * 登出holder
   */
  final LogoutHolder parent;

  /**
   * 创建一个LogoutDialogListener
   * @param holder LogoutHolder
   */
  LogoutDialogListener(final LogoutHolder holder) {
    this.parent = holder;
  }

  /**
   * 点击
   * @param dialog DialogInterface
   * @param which int
   */
  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // The shared progress dialog is shown before the request starts; LogoutSuccessRunnable or
    // LogoutFailRunnable dismisses it.
    OptionListActivity.getProgressDialog(parent.holder.activity).show();
    // The logout request runs on its own thread, off the UI thread.
    new Thread(new LogoutTask(this)).start();
  }
}
