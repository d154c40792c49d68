/*
 * Shows an error dialog, with the exception's message, for an action that failed with an
 * exception. Its retry and exit buttons go to listeners that reach the failed view through the
 * owner field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ActionView;

final class ActionErrorRunnable implements Runnable {
    final ActionRunner owner;
    private Exception error;

    ActionErrorRunnable(ActionRunner actionRunner, Exception exception) {
        owner = actionRunner;
        error = exception;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(ActionView.getActivity(owner.actionView)).setIcon(
                    R.drawable.alert_dialog_icon).setTitle(R.string.error).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryClickListener(ActionErrorRunnable.this)).setNegativeButton(R.string.kccancel, new ErrorExitClickListener(ActionErrorRunnable.this)).show();
            // The view is marked done only after the dialog is shown. Any exception while building
            // or showing the dialog is swallowed, and then done is not set.
            ActionView.setDone(owner.actionView, true);
        } catch (Exception ignored) {
        }
    }
}
