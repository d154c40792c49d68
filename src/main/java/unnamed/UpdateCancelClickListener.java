/*
 * Dialog button handler that only closes the dialog it is attached to, whichever button index it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Later" / "not again" on the update or notice dialog: closes it.
 */
final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    UpdateCancelClickListener(UpdateDialogRunnable updateRunnable) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
