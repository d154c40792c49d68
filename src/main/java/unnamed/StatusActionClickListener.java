/*
 * Dialog list listener: the clicked index picks the matching entry in the status's actions, which
 * ActionLauncher.launch then opens, so the dialog items must follow the list's order.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Opens the action chosen in a status dialog.
 */
final class StatusActionClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final ResultStatus status;

    StatusActionClickListener(Context context, ResultStatus status) {
        this.context = context;
        this.status = status;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActionLauncher.launch(context, status.actions.get(which), null);
    }
}
