/*
 * Shows the form's progress dialog, then runs CityListLoader on a new thread; the loader dismisses
 * the dialog when it finishes or fails.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressAddClickListener implements View.OnClickListener {

	/**
	 * Package-visible so that CityListLoader and its updaters can reach the form.
	 */
	final WeShopReceiverAddressAddView view;

	public ReceiverAddressAddClickListener(WeShopReceiverAddressAddView wnd) {
		this.view = wnd;
	}

	@Override
	public void onClick(View v) {
		this.view.progressDialog.show();
		new Thread( new CityListLoader(this) ).start();
	}
}
