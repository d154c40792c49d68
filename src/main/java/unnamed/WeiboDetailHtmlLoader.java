package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

public final class WeiboDetailHtmlLoader implements Runnable {
	final WeiboDetailPageView view;
	public WeiboDetailHtmlLoader(WeiboDetailPageView view){
		this.view = view;
	}//WeiboDetailHtmlLoader
	@Override
	public final void run() {
		// The loading flag makes a run that starts while another load is in progress do nothing.
		if (!WeiboDetailPageView.isLoading(view)) {
			WeiboDetailPageView.setLoading(view, true);
			ApiClient.log("ZhuiDebug","StartLoadingHtml");
			
			try {
				WeiboDetailPageView.setHtml(view, ApiClient.loadHtml(
						WeiboDetailPageView.getLauncher(view), WeiboDetailPageView.getDetailData(view).url, WeiboDetailPageView.getDetailData(view).id, "",
						WeiboDetailPageView.getDetailData(view).token, 1, 0, "", "", 200,
						WeiboDetailPageView.getDetailData(view), true));
				
				ApiClient.log("ZhuiDebug","EndLoadingHtml");
				// On failure, the flag and dialog are left unchanged here, and the result is shown
				// through the handler.
				if (!WeiboDetailPageView.getPageState(view).result.success) {
					ResultStatus result = WeiboDetailPageView.getPageState(view).result;
					WeiboDetailPageView.getHandler(view).post(new WeiboDetailResultPoster(this, result));
				} else {
					WeiboDetailPageView.setHtml(view, WeiboDetailPageView.getLauncher(view), WeiboDetailPageView.getPageState(view).data.content);
					WeiboDetailPageView.setLoading(view, false);
					WeiboDetailPageView.getDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception clears the flag so a later run can load again.
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(new ErrorDialogRunnable(this, e));
			}
		}
	}//run
//WeiboDetailHtmlLoader
}
