/*
 * Fetches the coupon list on a background thread with the fixed filter ft=-2 and stores the
 * coupons on the activity. It then posts CouponShowListRunnable or CouponShowEmptyRunnable to the
 * activity's handler, depending on whether the stored list has entries.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 后台加载制券列表
 * 
 */

public final class CouponLoadTask implements Runnable {
  /** MyCouponActivity */
  final MyCouponActivity activity;

  /**
   * 创建一个CouponLoadTask
   * @param couponActivity MyCouponActivity
   */
  public CouponLoadTask(final MyCouponActivity couponActivity) {
    this.activity = couponActivity;
  }

  /**
   * 加载制券列表
   */
  @Override
  public void run() {
    try {
      Context context = MyCouponActivity.getActivityContext(this.activity);
      StringBuilder serverUrl = new StringBuilder();
      serverUrl.append(ServerConfig.getServerUrl(context, ""));
      serverUrl.append("/weshop/coupon/wsusercouponlist.json");
      serverUrl.append("?ft=-2");
      serverUrl.append(ServerConfig.getCommonParams(context));


      CouponListResponse response = new CouponListResponse(HttpClient.request(context, serverUrl.toString(), 0, true, false));
      // On a failed status nothing is posted, so the screen keeps its current state; an exception
      // is only printed.
      if (response.status.success) {
        MyCouponActivity.setCoupons(this.activity, response.coupons);

        // The stored list is what gets checked, so a response with no coupons counts as empty and
        // shows the empty view.
        if (MyCouponActivity.getCoupons(this.activity) != null
            && MyCouponActivity.getCoupons(this.activity).size() > 0) {
          MyCouponActivity.getHandler(this.activity).post(new CouponShowListRunnable(this));
        } else {
          MyCouponActivity.getHandler(this.activity).post(new CouponShowEmptyRunnable(this));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
