package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

public final class WeiboDetailRefreshCallback implements RefreshCallback {
	private WeiboDetailPageView view;
	
	public WeiboDetailRefreshCallback(WeiboDetailPageView view){
		this.view = view;
	}//WeiboDetailRefreshCallback
	
	@Override
	public final void onReload(){
		// Passes the view's current activity back into restart instead of supplying a new one.
		WeiboDetailPageView.restart(view, 
				WeiboDetailPageView.getHostActivity(view));
	}//onRefresh
//WeiboDetailRefreshCallback
}
