/*
 * Handles the exit button of the action error dialog. It finishes the activity that hosts the
 * failed action's view, which it reaches through the error runnable's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.ActionView;

final class ErrorExitClickListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable errorRunnable;

    ErrorExitClickListener(ActionErrorRunnable e) {
        errorRunnable = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getActivity(errorRunnable.owner.actionView).finish();
    }
}
