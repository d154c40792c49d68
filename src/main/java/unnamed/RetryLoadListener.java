/*
 * Retry button handler for ErrorDialogRunnable's alert. It runs the detail view's stored load task
 * on a fresh thread, then shows the loading dialog while that task works.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeiboDetailPageView;

final class RetryLoadListener
        implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable dialog;

    RetryLoadListener(ErrorDialogRunnable dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int id) {
        // A new Thread is made on each click because a Thread can be started only once; the stored
        // Runnable itself is reused.
        new Thread(WeiboDetailPageView.getLoadTask(this.dialog.owner.view)).start();
        WeiboDetailPageView.getLoadingDialog(this.dialog.owner.view).show();
    }
}
