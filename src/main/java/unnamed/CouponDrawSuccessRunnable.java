/*
 * Runs on the UI thread after a coupon draw succeeds: it closes the progress dialog, then shows
 * the drawn coupon from the response.
 */
package unnamed;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 制券抽取成功后执行
 * 
 */

final class CouponDrawSuccessRunnable implements Runnable {
  /** task */
  private CouponDrawTask task;

  /**
   * response
   */
  private CouponDrawResponse result;

  /**
   * 显示获得的制券成功
   * @param drawTask CouponDrawTask
   * @param response CouponDrawResponse
   */
  CouponDrawSuccessRunnable(final CouponDrawTask drawTask, final CouponDrawResponse response) {
    this.task = drawTask;
    this.result = response;
  }

  /**
   * 执行制券状态显示
   */
  @Override
  public void run() {
    // CouponDrawTask posts this only when the response status reports success, so the response
    // here is not null.
    MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
    MyCouponActivity.showDrawnCoupon(this.task.activity, this.result.coupon);
  }
}
