/*
 * Shows an alert carrying an exception's message, with retry and quit buttons. The buttons are
 * wired to RetryLoadListener and FinishActivityListener, and both reach the detail view through
 * this object's owner field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeiboDetailPageView;

final class ErrorDialogRunnable
        implements Runnable {
    /**
     * Read by both button listeners to reach the loader's view.
     */
    final WeiboDetailHtmlLoader owner;
    private Exception error;

    ErrorDialogRunnable(WeiboDetailHtmlLoader loader, Exception error) {
        this.owner = loader;
        this.error = error;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getHostActivity(owner.view))
                    .setIcon(R.drawable.alert_dialog_icon)
                    .setTitle(R.string.comm_dialog_title)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.comm_retry, new RetryLoadListener(this))
                    .setNegativeButton(R.string.comm_quit, new FinishActivityListener(this)).show();
        } catch (Exception e) {
            // A failure while building or showing the alert is only logged, and no dialog appears.
            e.printStackTrace();
        }
    }
}
