/*
 * Builds an alert that shows the load exception's message, with confirm wired to
 * ContentErrorRetryListener and exit to ContentErrorExitListener, both sharing the view held by
 * the ContentLoadRunnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;

/**
 * Error dialog after a failed content load: confirm retries, exit closes the screen.
 */
public final class ContentErrorRunnable implements Runnable {
    private ContentLoadRunnable runnable;
    private Exception error;

    public ContentErrorRunnable(ContentLoadRunnable runnable, Exception error) {
        this.runnable = runnable;
        this.error = error;
    }

    public void run() {
        try {
            new AlertDialog.Builder(runnable.view.context).setIcon(R.drawable.alert_logo)
                    .setTitle(R.string.dialog).setMessage(error.getMessage())
                    .setPositiveButton(R.string.confirm, new ContentErrorRetryListener(runnable.view))
                    .setNegativeButton(R.string.exit, new ContentErrorExitListener(runnable.view)).show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed, so no
            // dialog appears and the screen stays as it is.
            e.printStackTrace();
        }
    }
}
