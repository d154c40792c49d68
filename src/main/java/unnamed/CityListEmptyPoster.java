/*
 * Posts a CityListEmptyNotifier to the address form's UI handler, reached through the
 * CityListLoader's view, so the notice runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

final class CityListEmptyPoster implements Runnable {
	final CityListLoader parent;

	CityListEmptyPoster(CityListLoader obj) {
		this.parent = obj;
	}

	/**
	 * Delays the empty-list message by one more handler turn.
	 */
	@Override
	public void run() {
		// 再次投递提示任务
		WeShopReceiverAddressAddView.getUiHandler(this.parent.parent.view).post(
				new CityListEmptyNotifier(this));
	}
}
