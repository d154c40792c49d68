/*
 * Runs on the UI thread after a logout request fails or throws. It shows the logout_fail toast and
 * closes the progress dialog, reaching the activity through the task, the dialog listener and the
 * holder chain.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.R;

/**
 * 登出失败
 * 
 */

final class LogoutFailRunnable implements Runnable {
  /**
   * LogoutTask
   */
  private LogoutTask task;

  /**
   * 创建LogoutFailRunnable
   * @param logoutTask LogoutTask
   */
  LogoutFailRunnable(final LogoutTask logoutTask) {
    this.task = logoutTask;
  }

  @Override
  public void run() {
    Toast.makeText(
        this.task.parent.parent.holder.activity,
        this.task.parent.parent.holder.activity.getString(R.string.logout_fail),
        Toast.LENGTH_SHORT).show();
    OptionListActivity.getProgressDialog(this.task.parent.parent.holder.activity).dismiss();
  }
}
