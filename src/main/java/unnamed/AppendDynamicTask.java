/*
 * Runs through the view's handler after LoadMoreDynamicTask succeeds, appending the fetched page
 * to the view's item list and redrawing the list.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFriendDynamicView;

final class AppendDynamicTask implements Runnable {
  private LoadMoreDynamicTask task;
  private DynamicPage result;

  AppendDynamicTask(LoadMoreDynamicTask task, DynamicPage result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    // An empty page adds nothing, but the adapter is still repointed and notified and the list
    // refreshed below.
    if (result.items.size() > 0) WeShopFriendDynamicView.getItems(task.view).addAll(result.items);
    WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getItems(task.view);
    WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
    WeShopFriendDynamicView.refreshList(task.view);
  }
}
