/*
 * Quit button handler for ErrorDialogRunnable's alert. It closes the detail page's host activity,
 * which it reaches through the runnable's owner and that owner's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeiboDetailPageView;

final class FinishActivityListener
        implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable dialog;

    FinishActivityListener(ErrorDialogRunnable dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int id) {
        WeiboDetailPageView.getHostActivity(this.dialog.owner.view).finish();
    }
}
