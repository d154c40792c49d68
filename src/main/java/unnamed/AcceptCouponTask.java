/*
 * Builds the accept-coupon request URL from the server base, the coupon id and the common
 * parameters, then sends it. When the returned StatusInfo reports success, it posts message 1 to
 * the coupon screen's handler, and CouponHandler answers that message by refreshing the list. Any
 * exception is only printed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3173633.MyCouponActivity;

public final class AcceptCouponTask implements Runnable {

	private MyCouponActivity activity;

	private int couponId;

	public AcceptCouponTask(MyCouponActivity activity, int couponId) {
		this.activity = activity;
		this.couponId = couponId;
	}

	public final void run() {
		try {
			Context context = MyCouponActivity.getActivityContext(activity);
			int logId = couponId;
			StringBuffer url = new StringBuffer();
			url.append(ServerConfig.getServerUrl(context, ""));
			url.append("/weshop/coupon/WsAcceptCoupon.json?logId=");
			url.append(logId);
			url.append(ServerConfig.getCommonParams(context));
			// Only a success status sends a message; a failed status posts nothing, so the list is
			// not refreshed.
			if (new ResultStatus(HttpClient.request(context, url.toString(), 0, true, false)
					.getObject("StatusInfo")).success) {
				Message message = new Message();
				message.what = 1;
				MyCouponActivity.getHandler(activity).sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
