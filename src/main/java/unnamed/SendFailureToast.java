/*
 * Posted by SendMessageTask when sending fails. It reaches the message history view through
 * task.source.listView and passes that view's activity and the status message to showToast.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

/**
 * Failure path: shows the server status message as a toast. The message list and the input are
 * left unchanged.
 */
final class SendFailureToast implements Runnable {
    private SendMessageTask task;
    private MessageResult response;

    SendFailureToast(SendMessageTask task, MessageResult response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showToast(task.source.listView, WeShopMessageHistroyListView.getActivity(task.source.listView), response.status.message);
    }
}
