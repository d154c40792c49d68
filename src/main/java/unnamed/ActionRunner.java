/*
 * Runs one action and stores its result on the ActionView, using the parameters held by that view.
 * After the call it dismisses the loading dialog, then either finishes the action or posts a
 * status or error dialog to the view's handler. Both dialogs are built by runnables posted to the
 * handler, not by this method.
 */
package unnamed;

import cn.zhui.client3173633.view.ActionView;

public final class ActionRunner implements Runnable {
    final ActionView actionView;

    public ActionRunner(ActionView v) {
        this.actionView = v;
    }

    @Override
    public final void run() {
        try {
            ActionView.setResult(actionView, ApiClient.runAction(ActionView.getActivity(actionView), ActionView.getParams(actionView).value, ActionView.getParams(actionView).type, ActionView.getParams(actionView).extra, ActionView.getParams(actionView).data, ActionView.getParams(actionView), false));
            ActionView.getLoadingDialog(actionView).dismiss();
            // A status that is not success is handed to ActionStatusRunnable. A success finishes
            // the action and marks the view done.
            if (!(ActionView.getResult(actionView).status.success)) {
                ResultStatus status = ActionView.getResult(actionView).status;
                actionView.handler.post(new ActionStatusRunnable(ActionRunner.this, status));
            } else {
                ActionView.finishAction(actionView);
                ActionView.setDone(actionView, true);
            }

        } catch (Exception e) {
            // Any exception from the call or from finishing also dismisses the loading dialog,
            // then posts the retry-or-exit dialog.
            ActionView.getLoadingDialog(actionView).dismiss();
            actionView.handler.post(new ActionErrorRunnable(ActionRunner.this, e));
        }
    }
}
