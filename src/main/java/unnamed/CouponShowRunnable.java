/*
 * Posted by CouponPageLoadTask once the merged list has entries; on the UI thread it hands display
 * over to MyCouponActivity.showCoupons.
 */
package unnamed;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 显示获取到的制卷列表
 * 
 */

final class CouponShowRunnable implements Runnable {
  /** CouponPageLoadTask */
  private CouponPageLoadTask task;

  CouponShowRunnable(final CouponPageLoadTask couponPageLoadTask) {
    this.task = couponPageLoadTask;
  }

  /**
   * 生成制卷列表，显示在页面上
   */
  @Override
  public void run() {
    MyCouponActivity.showCoupons(this.task.activity);
  }
}
