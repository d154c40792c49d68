/*
 * Dialog button handler whose only effect is closing the dialog it belongs to, whichever button
 * index it gets.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" on the UnionPay plugin prompt of WeShopPayActivity. */
final class PayDialogNegativeListener implements DialogInterface.OnClickListener {
	PayDialogNegativeListener(PayTask2 task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
