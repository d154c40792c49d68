/*
 * On refresh, asks the view's host activity to show the page state stored on the view, such as the
 * one WeiboDetailHtmlLoader saves.
 */
package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

public final class WeiboDetailReloadCallback implements ActionCallback {
	private WeiboDetailPageView view;
	
	public WeiboDetailReloadCallback(WeiboDetailPageView view){
		this.view = view;
	}//WeiboDetailReloadCallback
	
	@Override
	public final void onRefresh() {
		WeiboDetailPageView.getHostActivity(view).showContentInfo(
				WeiboDetailPageView.getPageState(view));
	}//onAction
//WeiboDetailReloadCallback
}
