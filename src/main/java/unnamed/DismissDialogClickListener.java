/*
 * On click, dismisses the dialog it was given and then refreshes the coupon list of the activity,
 * so the dialog is already closed when the refresh starts.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3173633.MyCouponActivity;

public final class DismissDialogClickListener implements
		android.view.View.OnClickListener {

	private MyCouponActivity activity;

	private Dialog dialog;

	public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		MyCouponActivity.refreshCoupons(activity);
	}
}
