/*
 * Loads the view's generated HTML into its web view with network images blocked.
 * InnerWebViewClient allows images again once the page finishes.
 */
package unnamed;

import cn.zhui.client3173633.view.ContentShowView;

public final class ContentLoadDataRunnable implements Runnable {
	private ContentShowView view;

	public ContentLoadDataRunnable(ContentShowView view) {
		this.view = view;
	}

	public void run() {
		try {
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
			view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html",
					"utf-8", "");
			ApiClient.logDebug("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}
	}
}
