/*
 * Posted to the detail page's UI handler by ReceiverAddressSetDefaultTask after a failed update;
 * it reaches the page through task.parent.view and passes the ResultStatus message to showError.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopReceiverAddressDetailView;

/** UI thread: shows why setting the default address failed. */
final class ReceiverAddressUpdateFailureNotifier implements Runnable {
	private ReceiverAddressSetDefaultTask task;
	private ResultStatus result;

	ReceiverAddressUpdateFailureNotifier(ReceiverAddressSetDefaultTask task, ResultStatus res) {
		this.task = task;
		this.result = res;
	}

	@Override
	public void run() {
		WeShopReceiverAddressDetailView.showError(task.parent.view,
				WeShopReceiverAddressDetailView.getActivity(task.parent.view), result.message);
	}
}
