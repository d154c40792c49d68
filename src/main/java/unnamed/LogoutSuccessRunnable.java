/*
 * Runs on the UI thread after the server confirms logout. It clears MyApplication.isLogin, sets
 * result code 10099 with the activity's fromUserInfo flag, shows the logout_success toast and
 * finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.R;

/**
 * 登出成功
 * 
 */

final class LogoutSuccessRunnable implements Runnable {
  /**
   * LogoutTask
   */
  private LogoutTask task;

  /**
   * 创建LogoutSuccessRunnable
   * @param logoutTask LogoutTask
   */
  LogoutSuccessRunnable(final LogoutTask logoutTask) {
    this.task = logoutTask;
  }

  @Override
  public void run() {
    // 标记为未登录
    MyApplication.isLogin = false;
    Intent data = new Intent();

    data.putExtra("isFromUserInfo", this.task.parent.parent.holder.activity.fromUserInfo);

    // 设置返回结果
    this.task.parent.parent.holder.activity.setResult(10099, data);

    // 退出
    Toast.makeText(
        this.task.parent.parent.holder.activity,
        this.task.parent.parent.holder.activity.getString(R.string.logout_success),
        Toast.LENGTH_SHORT).show();
    // finish only schedules the end of the activity, so the progress dialog is still dismissed on
    // the next line.
    this.task.parent.parent.holder.activity.finish();

    OptionListActivity.getProgressDialog(this.task.parent.parent.holder.activity).dismiss();
  }
}
