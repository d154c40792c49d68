/*
 * Runs after LoadDynamicTask succeeds and replaces the view's dynamics with the first page: the
 * page is reset to 1, the old list cleared, the result's list installed and shared with the
 * adapter, then the list redrawn.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFriendDynamicView;

final class ShowDynamicTask implements Runnable {
    private LoadDynamicTask task;
    private DynamicPage result;

    ShowDynamicTask(LoadDynamicTask task, DynamicPage result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.setPage(task.view, 1);
        WeShopFriendDynamicView.getItems(task.view).clear();
        // From here the view holds the result's own list, which AppendDynamicTask later adds to.
        WeShopFriendDynamicView.setItems(task.view, result.items);
        WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getItems(task.view);
        WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
        WeShopFriendDynamicView.refreshList(task.view);
    }
}
