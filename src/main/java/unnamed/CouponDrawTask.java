package unnamed;

import android.content.Context;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 使用制券key，在后台兑换制券
 * 
 */

public final class CouponDrawTask implements Runnable {
  /** MyCouponActivity */
  final MyCouponActivity activity;

  /** 制券key */
  private String couponKey;

  /**
   * 创建一个CouponDrawTask
   * @param couponActivity MyCouponActivity
   * @param key 制券key
   */
  public CouponDrawTask(final MyCouponActivity couponActivity, final String key) {
    this.activity = couponActivity;
    this.couponKey = key;
  }

  /**
   * 兑换制券
   */
  @Override
  public void run() {
    try {
      Context context = MyCouponActivity.getActivityContext(this.activity);
      StringBuilder serverUrl = new StringBuilder();
      serverUrl.append(ServerConfig.getServerUrl(context, ""));
      serverUrl.append("/weshop/coupon/WsDrawCoupon.json");
      // The key is URL-encoded into the query.
      serverUrl.append("?key=" + ApiClient.encode(this.couponKey));
      serverUrl.append(ServerConfig.getCommonParams(context));


      CouponDrawResponse response = new CouponDrawResponse(HttpClient.request(context, serverUrl.toString(), 0, true, false));
      // Success and failure both go to the UI thread with the whole response; an exception posts a
      // failure without one.
      if (response.status.success) {
        MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, response));
      } else {
        MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, response));
      }
    } catch (Exception e) {
      e.printStackTrace();
      MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, null));
    }
  }
}
