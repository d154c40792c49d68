/*
 * Posted by CouponLoadTask once coupons are stored. On the UI thread it makes the list visible,
 * hides the empty view and binds a CouponAdapter over the activity's coupon list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 显示获取到的制卷列表
 * 
 */

final class CouponShowListRunnable implements Runnable {
  /** CouponLoadTask */
  private CouponLoadTask task;

  /**
   * 显示制券列表
   * @param couponLoadTask CouponLoadTask
   */
  CouponShowListRunnable(final CouponLoadTask couponLoadTask) {
    this.task = couponLoadTask;
  }

  /**
   * 生成制卷列表，显示在页面上
   */
  @Override
  public void run() {
    MyCouponActivity.getCouponListView(this.task.activity).setVisibility(View.VISIBLE);
    MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.GONE);

    // A new adapter is built on each run, so the list shows whatever the latest load stored on the
    // activity.
    CouponAdapter adapter = new CouponAdapter(this.task.activity,
        MyCouponActivity.getActivityContext(this.task.activity),
        MyCouponActivity.getCoupons(this.task.activity));
    MyCouponActivity.getCouponListView(this.task.activity).setAdapter(adapter);
  }
}
