/*
 * Opens the phone dialer with the shop's number when the number is non-empty. ACTION_DIAL only
 * fills in the number; the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3173633.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
	
	private WeShopAroundDetailView view;
	private ShopInfo info;
	
	/**
	 * The ShopInfo is captured here, so a later change to the page's shop is not seen by this
	 * listener.
	 */
	public DialClickListener(WeShopAroundDetailView view, ShopInfo info) {
		this.view = view;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v) {
		if (!this.info.phone.equals("")) {
			Intent intent = new Intent(
					"android.intent.action.DIAL", Uri
					.parse("tel:" + info.phone));
			intent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(this.view).startActivity(
					intent);
		}
	}
}
