/*
 * Copies a loaded shop's details into the detail page's widgets and the activity title. Because it
 * touches views, this Runnable must run on the UI thread. Each text field is written only when its
 * value is non-empty, and some fields fall back to fixed text. Nothing happens when no shop is
 * set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundDetailView;

public final class DetailUpdater implements Runnable {
	
	private WeShopAroundDetailView view;
	
	public DetailUpdater(WeShopAroundDetailView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (WeShopAroundDetailView.getShop(view) != null) {
			// A non-empty name goes to both the name label and the activity title; otherwise only
			// the title is set, to the generic shop detail string.
			if (!WeShopAroundDetailView.getShop(view).name.equals("")) {
				WeShopAroundDetailView.getNameText(view).setText(
						WeShopAroundDetailView.getShop(view).name);
				WeShopAroundDetailView.getActivity(this.view).setTitleText(
						WeShopAroundDetailView.getShop(view).name);
			} else {
				WeShopAroundDetailView.getActivity(this.view).setTitle(
						R.string.shop_detail_title);
			}

			// The logo is loaded through the activity's image loader into the logo ImageView; an
			// empty URL leaves the view as it was.
			if (!WeShopAroundDetailView.getShop(view).logoUrl.equals("")) {
				WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(
						WeShopAroundDetailView.getActivity(this.view),
						WeShopAroundDetailView.getShop(view).logoUrl, WeShopAroundDetailView
								.getLogoImage(this.view), 70, 70, "", 0);
			}

			// Hours always get the fixed label prefix; when there are no hours, a fixed
			// placeholder follows the prefix instead.
			if (!WeShopAroundDetailView.getShop(view).businessHours.equals("")) {
				WeShopAroundDetailView.getHoursText(this.view).setText(
						"营业时间: "
								+ WeShopAroundDetailView.getShop(view).businessHours);
			} else {
				WeShopAroundDetailView.getHoursText(this.view).setText(
						"营业时间: 暂无");
			}

			if (!WeShopAroundDetailView.getShop(view).summary.equals("")) {
				WeShopAroundDetailView.getSummaryText(this.view).setText(
						WeShopAroundDetailView.getShop(view).summary);
			}

			if (!WeShopAroundDetailView.getShop(view).address
					.equals("")) {
				WeShopAroundDetailView.getAddressText(this.view).setText(
						WeShopAroundDetailView.getShop(view).address);
			}

			// An empty phone number shows the just_shop_loading string in its place.
			if (!WeShopAroundDetailView.getShop(view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneText(this.view).setText(
						WeShopAroundDetailView.getShop(view).phone);
			} else {
				WeShopAroundDetailView.getPhoneText(this.view).setText(
						R.string.just_shop_loading);
			}

			if (!WeShopAroundDetailView.getShop(view).webUrl
					.equals("")) {
				WeShopAroundDetailView.getWebView(this.view).loadUrl(
						WeShopAroundDetailView.getShop(view).webUrl);
			}

			if (!WeShopAroundDetailView.getShop(view).extraInfo.equals("")) {
				WeShopAroundDetailView.getExtraText(this.view).setText(
						WeShopAroundDetailView.getShop(view).extraInfo);
			}

			// Only discount type 1 shows the badge, with its label and the red_2 background. Any
			// other type hides the badge with INVISIBLE, which keeps its layout space.
			switch (WeShopAroundDetailView.getShop(view).discountType) {
			case 1:
				WeShopAroundDetailView.getBadgeText(this.view).setText("折");
				WeShopAroundDetailView.getBadgeText(this.view)
						.setBackgroundColor(
								view.getResources().getColor(R.color.red_2));
				break;
			default:
				WeShopAroundDetailView.getBadgeText(this.view).setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
}
