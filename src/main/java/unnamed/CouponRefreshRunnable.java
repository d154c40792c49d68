/*
 * Reloads the coupon list by calling MyCouponActivity.loadCoupons on whatever thread runs it; the
 * only state it holds is the activity reference.
 */
package unnamed;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 刷新红包制卷列表
 * 
 */

public final class CouponRefreshRunnable implements Runnable {
  /**
   * MyCouponActivity
   */
  private MyCouponActivity activity;

  /**
   * 创建一个CouponRefreshRunnable
   * @param couponActivity MyCouponActivity
   */
  public CouponRefreshRunnable(final MyCouponActivity couponActivity) {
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
