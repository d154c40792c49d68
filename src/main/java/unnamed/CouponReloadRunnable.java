/*
 * Reloads the coupon list by calling MyCouponActivity.loadCoupons; it behaves the same as
 * CouponRefreshRunnable and holds only the activity.
 */
package unnamed;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 刷新制卷列表
 * 
 */

public final class CouponReloadRunnable implements Runnable {
  /**
   * MyCouponActivity
   */
  private MyCouponActivity activity;

  /**
   * 创建一个CouponReloadRunnable
   * @param couponActivity MyCouponActivity
   */
  public CouponReloadRunnable(final MyCouponActivity couponActivity) {
    this.activity = couponActivity;
  }

  /**
   * 执行刷新制卷列表
   */
  @Override
  public void run() {
    MyCouponActivity.loadCoupons(this.activity);
  }
}
