/*
 * Loads a detail page's content. It marks the view as loading, fetches content info through
 * ApiClient and stores the result on the view. On success it renders the page's HTML; on a failed
 * status or an exception it posts a dialog through the view's handler.
 */
package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

public final class WeiboDetailHtmlLoader implements Runnable {
	final WeiboDetailPageView view;
	public WeiboDetailHtmlLoader(WeiboDetailPageView view){
		this.view = view;
	}//WeiboDetailHtmlLoader
	@Override
	public final void run() {
		// The whole run is skipped while the view is already marked as loading.
		if (!WeiboDetailPageView.isLoading(view)) {
			WeiboDetailPageView.setLoading(view, true);
			ApiClient.logDebug("ZhuiDebug","StartLoadingHtml");
			
			try {
				WeiboDetailPageView.setPageState(view, ApiClient.loadContentInfo(
						WeiboDetailPageView.getHostActivity(view), WeiboDetailPageView.getDetailData(view).zid, WeiboDetailPageView.getDetailData(view).actionId, "",
						WeiboDetailPageView.getDetailData(view).actionParam, 1, 0, "", "", 200,
						WeiboDetailPageView.getDetailData(view), true));
				
				ApiClient.logDebug("ZhuiDebug","EndLoadingHtml");
				if (!WeiboDetailPageView.getPageState(view).status.success) {
					ResultStatus result = WeiboDetailPageView.getPageState(view).status;
					// The status dialog is posted through the view's handler, so it runs on that
					// handler's thread.
					WeiboDetailPageView.getHandler(view).post(new WeiboDetailResultPoster(this, result));
				} else {
					WeiboDetailPageView.showHtml(view, WeiboDetailPageView.getHostActivity(view), WeiboDetailPageView.getPageState(view).page.content);
					WeiboDetailPageView.setLoading(view, false);
					WeiboDetailPageView.getLoadingDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On any exception, the flag is cleared and the loading dialog dismissed before
				// the error dialog is posted.
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getLoadingDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(new ErrorDialogRunnable(this, e));
			}
		}
	}//run
//WeiboDetailHtmlLoader
}
