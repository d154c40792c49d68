/*
 * Button listener that dismisses the alert dialog; it keeps the owning file-chooser client in a
 * field.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog of a page's JavaScript alert.
 */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	final FileChooserChromeClient owner;

	JsAlertDismissListener(FileChooserChromeClient owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
