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
   * @param couponLoadTask CouponDrawTask
   * @param response CouponDrawResponse
   */
  CouponDrawSuccessRunnable(final CouponDrawTask couponLoadTask, final CouponDrawResponse response) {
    this.task = couponLoadTask;
    this.result = response;
  }

  /**
   * 执行制券状态显示
   */
  @Override
  public void run() {
    // The progress dialog is closed before the drawn coupon from the response is shown.
    MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
    MyCouponActivity.showDrawnCoupon(this.task.activity, this.result.coupon);
  }
}
