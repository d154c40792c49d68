/*
 * Dismisses the dialog when its button is pressed; the ModuleDownloadListener given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancelled download of a module page: closes the dialog.
 */
public final class CancelDownloadListener implements DialogInterface.OnClickListener {

    public CancelDownloadListener(ModuleDownloadListener listener) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
