/*
 * Fetches a batch of friend dynamics for the page number the view currently holds, updates page,
 * total and hasMore the same way LoadDynamicTask does, removes type 4 entries without content,
 * then schedules AppendDynamicTask two seconds later. An unsuccessful status or an exception
 * schedules nothing.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFriendDynamicView;

public final class LoadMoreDynamicTask implements Runnable {
  final WeShopFriendDynamicView view;

  public LoadMoreDynamicTask(WeShopFriendDynamicView view) { this.view = view; }

  @Override
  public final void run() {
    try {
      final DynamicPage result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), WeShopFriendDynamicView.getPage(view), 20);
      if (result.status.success) {
        WeShopFriendDynamicView.setPage(view, result.pageInfo.page);
        WeShopFriendDynamicView.setTotalPage(view, result.pageInfo.totalPage);
        if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getTotalPage(view)) {
          WeShopFriendDynamicView.getPager(view).hasMore = true;
        } else {
          WeShopFriendDynamicView.getPager(view).hasMore = false;
        }
        // Drop type 4 entries that have no content
        for (int index = 0; index < result.items.size(); index++) {
          if (((DynamicItem) result.items.get(index)).type == 4 && ((DynamicItem) result.items.get(index)).detail.content == null) {
            result.items.remove(index);
            // Stepping back after a removal rechecks the element that shifted into this slot; e.g.
            // two such entries at 0 and 1 are both removed, the second after sliding down to 0.
            index--;
          }
        }
        WeShopFriendDynamicView.getHandler(view).postDelayed(new AppendDynamicTask(this, result), 2000L);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
