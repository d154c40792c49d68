/*
 * Handles the retry button of the action error dialog. It shows the view's loading dialog again,
 * then starts the view's retry runnable on a new thread rather than on the click's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.ActionView;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable errorRunnable;

    ErrorRetryClickListener(ActionErrorRunnable e) {
        errorRunnable = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getLoadingDialog(errorRunnable.owner.actionView).show();
        new Thread(ActionView.getRetryRunnable(errorRunnable.owner.actionView)).start();
    }
}
