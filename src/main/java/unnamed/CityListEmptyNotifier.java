/*
 * Shows the we_shop_empty string as an error on the receiver-address form, reached through three
 * parent links from the CityListEmptyPoster it was built with.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

final class CityListEmptyNotifier implements Runnable {
	private CityListEmptyPoster parent;

	CityListEmptyNotifier(CityListEmptyPoster obj) {
		this.parent = obj;
	}

	@Override
	public void run() {
		// 运行失败提示
		WeShopReceiverAddressAddView.showError(this.parent.parent.parent.view,
				WeShopReceiverAddressAddView.getActivity(this.parent.parent.parent.view),
				this.parent.parent.parent.view.getResources().getString(R.string.we_shop_empty));
	}
}
