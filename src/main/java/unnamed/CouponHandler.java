/*
 * Handles messages for the coupon screen. Only what equal to 1, the value the accept and reject
 * tasks send, refreshes the coupon list; other codes pass to the default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3173633.MyCouponActivity;

public final class CouponHandler extends Handler {

	private MyCouponActivity activity;

	public CouponHandler(MyCouponActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		if (message.what == 1) {
			MyCouponActivity.refreshCoupons(activity);
		}
		super.handleMessage(message);
	}
}
