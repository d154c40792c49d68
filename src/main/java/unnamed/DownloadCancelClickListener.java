/*
 * Cancel button paired with DownloadConfirmClickListener; it only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancelled download: closes the dialog.
 */
final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    DownloadCancelClickListener(DownloadStartListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
