/*
 * Runs on the UI thread after a failed city-list request. It shows the server's status message as
 * an error on the address form, reached via loader, then click listener, then view.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

final class CityListResultUpdater implements Runnable {
	private CityListLoader parent;
	private CityListResult result;

	CityListResultUpdater(CityListLoader obj, CityListResult res) {
		this.parent = obj;
		this.result = res;
	}

	@Override
	public void run() {
		// 运行失败提示
		WeShopReceiverAddressAddView.showError(this.parent.parent.view,
				WeShopReceiverAddressAddView.getActivity(this.parent.parent.view), this.result.status.message);
	}
}
