/*
 * Posted by CouponPageLoadTask when the merged coupon list is null or empty; on the UI thread it
 * hides the coupon list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 显示空制卷页面
 * 
 */
final class CouponEmptyRunnable implements Runnable {
  /** CouponPageLoadTask */
  private CouponPageLoadTask task;

  CouponEmptyRunnable(final CouponPageLoadTask couponPageLoadTask) {
    this.task = couponPageLoadTask;
  }

  /**
   * 隐藏制券列表，显示空页面
   */
  @Override
  public void run() {
    MyCouponActivity.getCouponListView(this.task.activity).setVisibility(View.GONE);
    MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
  }
}
