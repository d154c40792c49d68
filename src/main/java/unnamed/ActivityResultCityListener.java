/*
 * Copies the city picker's result back into the add-address form. onActivityResult acts only when
 * the request code is 60234 and the result code is 10000. It then stores the returned list on the
 * view and fills up to three levels, in the order province, city, district. Each level sets both
 * its label and its id in the receiver info. Levels beyond the list's size keep whatever they held
 * before.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

public final class ActivityResultCityListener implements ActivityResultListener {
	private WeShopReceiverAddressAddView view;

	public ActivityResultCityListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public void onActivityResult(int req, int res, Intent data) {
		// 60234 is also the request code of the address editor and shop detail launches, so the
		// result code 10000 must match as well.
		if (req == 60234
				&& res == 10000) {
			WeShopReceiverAddressAddView.setCityList(this.view, data
					.getParcelableArrayListExtra("preCity"));
			if (WeShopReceiverAddressAddView.getCityList(this.view) != null
					&& WeShopReceiverAddressAddView.getCityList(this.view).size() > 0) {
				// 支持最多3级，缺省会为空
				WeShopReceiverAddressAddView.getProvinceView(this.view).setText(
						((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getCityList(
						this.view).get(0)).id;
				// The checks are nested: a list of two items sets province and city only. The
				// district label and districtId then stay as they were, and a districtId still at
				// 0 blocks saving.
				if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 1) {
					WeShopReceiverAddressAddView.getCityView(this.view).setText(
							((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(1)).id;
					if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictView(this.view).setText(
								((CityItem) WeShopReceiverAddressAddView.getCityList(this.view).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityItem) WeShopReceiverAddressAddView.getCityList(
								this.view).get(2)).id;
					}
				}
			}
		}
	}
}
