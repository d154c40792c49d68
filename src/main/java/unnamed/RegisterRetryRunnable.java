/*
 * Shows an error dialog whose message is the failed RegisterTask's title, with two choices. Retry
 * builds and executes a fresh RegisterTask on the same context; Exit finishes the context as an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3173633.R;

/**
 * Registration failed: shows the server's message (or the error's) with Retry and Exit.
 */
final class RegisterRetryRunnable implements Runnable {
    private final RegisterTask task;

    RegisterRetryRunnable(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(task.context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.error)
                .setMessage(task.title).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task is needed because an AsyncTask can execute only once, and
                        // executing the old one again would throw.
                        new RegisterTask(task.context).execute();
                    }
                }).setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    // Exit assumes task.context is an Activity; any other context would make the
                    // cast throw.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) task.context).finish();
                    }
                }).show();
    }
}
