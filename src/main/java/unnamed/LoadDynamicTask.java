/*
 * Loads the first page of friend dynamics, 20 per page, stores the returned page and total on the
 * view, sets the pager's hasMore flag from whether they match, and schedules ShowDynamicTask to
 * replace the list two seconds later.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFriendDynamicView;

public final class LoadDynamicTask implements Runnable {
  final WeShopFriendDynamicView view;
  
  public LoadDynamicTask(WeShopFriendDynamicView view){ this.view = view; }

	@Override
	public final void run() {
		try { 
			// An unsuccessful status or any exception leaves the list untouched; exceptions are
			// only printed.
			final DynamicPage result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), 1, 20);
			if(result.status.success){
				WeShopFriendDynamicView.setPage(view, result.pageInfo.page);
				WeShopFriendDynamicView.setTotalPage(view, result.pageInfo.totalPage);
				if(WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getTotalPage(view)){
					WeShopFriendDynamicView.getPager(view).hasMore = true;
				} else {
					WeShopFriendDynamicView.getPager(view).hasMore = false;
				}
				WeShopFriendDynamicView.getHandler(view).postDelayed(new ShowDynamicTask(this, result), 2000L);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
}
