/*
 * Runnable that reaches the logistics view through task.owner.listener and passes that view's
 * resources and the failed result's status message to the static showMessage.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopLogisticView;

/**
 * Shows the server message from a failed logistic response.
 */
final class LogisticFailureNotifier implements Runnable {
    private LogisticDateTask task;

    LogisticFailureNotifier(LogisticDateTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopLogisticView.showMessage(task.owner.listener.logisticView, WeShopLogisticView.getResources(task.owner.listener.logisticView), task.result.response.message);
    }
}
