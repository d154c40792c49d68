/*
 * Closes the dialog whose button was pressed; the client given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Button of the JavaScript alert dialog: closes it.
 */
final class AlertDismissListener implements DialogInterface.OnClickListener {

	AlertDismissListener(JsAlertChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
