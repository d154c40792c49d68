/*
 * Dialog button handler whose only effect is closing the dialog it belongs to, whichever button
 * index it gets.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" on the UnionPay plugin prompt of PaylistActivity. */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
