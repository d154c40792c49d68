/*
 * Shows the dialog for a failed content load, with the exception's message. Retry goes to
 * RetryLoadClickListener and exit goes to LoadErrorCancelClickListener. Both reach the activity
 * through the activity field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

public final class LoadErrorRunnable implements Runnable {
    final main activity;
    private Exception error;

    public LoadErrorRunnable(main mainActivity, Exception exception) {
        activity = mainActivity;
        error = exception;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(
                R.string.error).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new RetryLoadClickListener(
                LoadErrorRunnable.this)).setNegativeButton(R.string.exit, new LoadErrorCancelClickListener(LoadErrorRunnable.this)).show();
    }
}
