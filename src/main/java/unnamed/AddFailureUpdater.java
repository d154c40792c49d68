/*
 * Puts up the error of a failed address save on the address-add view, as a runnable posted from
 * the save task.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

final class AddFailureUpdater implements Runnable {
	/**
	 * The address view is reached through the save task's own parent, as parent.parent.view.
	 */
	private ReceiverAddressSaveTask parent;
	private SaveResult result;

	AddFailureUpdater(ReceiverAddressSaveTask obj, SaveResult res) {
		this.parent = obj;
		this.result = res;
	}

	/**
	 * Posted only when adding an address fails, and shows the server's status message.
	 */
	@Override
	public void run() {
		// 运行失败提示
		WeShopReceiverAddressAddView.showError(this.parent.parent.view,
				WeShopReceiverAddressAddView.getActivity(this.parent.parent.view), this.result.status.message);
	}
}
