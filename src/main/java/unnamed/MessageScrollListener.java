/*
 * Loads older messages when the message list is scrolled to its top row, more pages remain and no
 * load is running, by starting the view's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
  private WeShopMessageHistroyListView view;
  
  public MessageScrollListener(WeShopMessageHistroyListView view){ this.view = view; }

	@Override public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(WeShopMessageHistroyListView.getCurrentPage(view) < WeShopMessageHistroyListView.getTotalPages(view) && 
				!WeShopMessageHistroyListView.isLoading(view) && firstVisibleItem == 0){
			// Marking loading before starting the thread stops further scroll callbacks from
			// starting duplicate loads.
			WeShopMessageHistroyListView.setLoading(view);
			new Thread(WeShopMessageHistroyListView.getLoadTask(view)).start();
		}
	}

	@Override public final void onScrollStateChanged(AbsListView absListView, int scrollState) {}
}
