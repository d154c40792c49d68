/*
 * Worker-thread fetch started by LogisticItemClickListener for the tab it has just selected. It
 * calls ApiClient.getLogistics with that item's actionParam and passes the data to
 * LogisticDateTask on the view's handler. On any exception it posts the load_failed string through
 * WeShopLogisticView.showMessage instead. The listener field supplies both the view and the
 * ActionItem.
 */
package unnamed;


import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {

	final LogisticItemClickListener listener;

	LogisticFetchRunnable(LogisticItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			LogisticData logistic = ApiClient.getLogistics(WeShopLogisticView.getActivity(listener.logisticView),
					listener.item.actionParam);
			// The dialog is dismissed on both success and failure; a failure posts a load-failed message.
			WeShopLogisticView.getProgressDialog(listener.logisticView).dismiss();
			WeShopLogisticView.getHandler(listener.logisticView).post(
					new LogisticDateTask(this, logistic));
		} catch (Exception exception) {
			WeShopLogisticView.getProgressDialog(listener.logisticView).dismiss();
			exception.printStackTrace();
			WeShopLogisticView.getHandler(listener.logisticView).post(new Runnable() {
				@Override
				public void run() {
					WeShopLogisticView.showMessage(listener.logisticView, WeShopLogisticView.getResources(listener.logisticView),
							WeShopLogisticView.getResources(listener.logisticView).getString(R.string.load_failed));
				}
			});
		}
	}
}
