/*
 * Runs AcceptCouponTask or RejectCouponTask for the stored coupon id on a new thread, chosen by
 * the accept flag set at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.MyCouponActivity;

/** Accept or reject button of an offered coupon. */
final class CouponAnswerClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private int couponId;
	private boolean accept;

	CouponAnswerClickListener(MyCouponActivity activity, int couponId, boolean accept) {
		this.activity = activity;
		this.couponId = couponId;
		this.accept = accept;
	}

	@Override
	public void onClick(View v) {
		// True means the accept button and false the reject button, as CouponAdapter builds them.
		if (accept) {
			new Thread(new AcceptCouponTask(activity, couponId)).start();
		} else {
			new Thread(new RejectCouponTask(activity, couponId)).start();
		}
	}
}
