/*
 * Closes the quit dialog when its cancel button is pressed and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the quit dialog: closes it.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	final HtmlTouchListener owner;

	ExitCancelListener(HtmlTouchListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
