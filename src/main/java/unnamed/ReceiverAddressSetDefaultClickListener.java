/*
 * Handles the "set as default" tap on the receiver address detail page: it shows the page's
 * progress dialog and hands the network update to ReceiverAddressSetDefaultTask on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressSetDefaultClickListener implements View.OnClickListener {
	/**
	 * Read by the task to reach the page's receiver info, activity, handler and progress dialog.
	 */
	final WeShopReceiverAddressDetailView view;

	public ReceiverAddressSetDefaultClickListener(
			WeShopReceiverAddressDetailView wnd) {
		this.view = wnd;
	}

	/**
	 * Shows the progress dialog, then runs the update off the UI thread. The task dismisses the
	 * dialog.
	 */
	@Override
	public void onClick(View v) {
		// 显示加载转轮图标
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
		new Thread( new ReceiverAddressSetDefaultTask(this) ).start();
	}
}
