/*
 * Paired with DownloadConfirmListener; a click only dismisses the dialog and starts nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * Cancel button of a web download dialog: closes it.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

	public DownloadCancelListener(DownloadListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
