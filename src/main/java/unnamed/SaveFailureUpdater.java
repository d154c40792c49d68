/*
 * Runs on the UI thread after an address update fails. It shows the returned status message as an
 * error on the address form.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

final class SaveFailureUpdater implements Runnable {
	private ReceiverAddressSaveTask parent;
	private ResultStatus result;

	SaveFailureUpdater(ReceiverAddressSaveTask obj, ResultStatus res) {
		this.parent = obj;
		this.result = res;
	}

	@Override
	public void run() {
		// 运行失败提示
		WeShopReceiverAddressAddView.showError(this.parent.parent.view, WeShopReceiverAddressAddView.getActivity(this.parent.parent.view), this.result.message);
	}
}
