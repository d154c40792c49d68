/*
 * Runnable whose run only refreshes the friend dynamics view's list.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopFriendDynamicView;

public final class RefreshDynamicTask implements Runnable {
  private WeShopFriendDynamicView view;
  
  public RefreshDynamicTask(WeShopFriendDynamicView view){ this.view = view; }

	@Override public final void run() { WeShopFriendDynamicView.refreshList(view); }
}
