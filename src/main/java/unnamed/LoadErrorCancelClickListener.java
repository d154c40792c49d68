/*
 * Dialog button listener that finishes the activity held by the LoadErrorRunnable it was created
 * from; it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Exit" after a failed load: closes the start screen.
 */
final class LoadErrorCancelClickListener implements DialogInterface.OnClickListener {
    private final LoadErrorRunnable errorRunnable;

    LoadErrorCancelClickListener(LoadErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        errorRunnable.activity.finish();
    }
}
