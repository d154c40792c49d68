/*
 * Button listener for the receiver address add view's alert dialog; a click triggers no app logic,
 * so any closing is left to the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

/**
 * Does nothing on click, and the constructor argument is not kept.
 */
public final class ReceiverAddressAlertClickListener implements DialogInterface.OnClickListener {
	public ReceiverAddressAlertClickListener(WeShopReceiverAddressAddView wnd) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
