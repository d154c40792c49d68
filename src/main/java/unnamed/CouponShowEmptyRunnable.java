/*
 * Posted by CouponLoadTask when the loaded list is null or empty. On the UI thread it hides the
 * coupon list view and shows the empty view, the reverse of CouponShowListRunnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 显示空制卷页面
 * 
 */
final class CouponShowEmptyRunnable implements Runnable {
  /** CouponLoadTask */
  private CouponLoadTask task;

  /**
   * 创建空制券提示页面
   * @param couponLoadTask CouponLoadTask
   */
  CouponShowEmptyRunnable(final CouponLoadTask couponLoadTask) {
    this.task = couponLoadTask;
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
