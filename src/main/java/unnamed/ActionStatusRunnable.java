/*
 * Takes a loader's ResultStatus from an ActionRunner to that runner's action view, as a runnable
 * to post to a handler.
 */
package unnamed;

import cn.zhui.client3173633.view.ActionView;

/**
 * Runs on the handler's thread. It shows the status, then marks the action done.
 */
final class ActionStatusRunnable implements Runnable {
    private ActionRunner owner;
    private ResultStatus result;

    ActionStatusRunnable(ActionRunner actionRunner, ResultStatus status) {
        owner = actionRunner;
        result = status;
    }

    @Override
    public final void run() {
        owner.actionView.showResult(result);
        ActionView.setDone(owner.actionView, true);
    }
}
