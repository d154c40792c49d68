package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.MyCouponActivity;
import cn.zhui.client3173633.R;

/**
 * 制券抽取失败后执行
 * 
 */
final class CouponDrawFailRunnable implements Runnable {
  /** CouponDrawTask */
  private CouponDrawTask task;

  /**
   * response
   */
  private CouponDrawResponse result;

  /**
   * 创建一个CouponDrawFailRunnable，显示获取失败状态
   * @param drawTask CouponDrawTask
   * @param response CouponDrawResponse, null after a network or parse error
   */
  CouponDrawFailRunnable(final CouponDrawTask drawTask, final CouponDrawResponse response) {
    this.task = drawTask;
    this.result = response;
  }

  /**
   * 显示制券状态
   */
  @Override
  public void run() {
    // Closes the progress dialog, then shows the server's status message (without a response: load
    // failed) as a toast; the coupon list is not reloaded.
    MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
    Toast.makeText(MyCouponActivity.getActivityContext(this.task.activity), this.result == null
        ? this.task.activity.getString(R.string.load_failed) : this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
