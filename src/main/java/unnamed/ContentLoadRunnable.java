/*
 * Fetches content data for a ContentShowView on a background thread, guarded by the view's loading
 * flag. It reads the reading preferences and calls ApiClient. On a failed status it shows a status
 * dialog, and on success it posts rendering to the view's handler. An exception posts an error
 * runnable instead.
 */
package unnamed;

import cn.zhui.client3173633.view.ContentShowView;

public final class ContentLoadRunnable implements Runnable {
	final ContentShowView view;

	public ContentLoadRunnable(ContentShowView view) {
		this.view = view;
	}

	public void run() {
		try {
			// Skips the whole load while another one is marked as running.
			if (!view.loading) {
				ApiClient.logDebug(
						"ZhuiDebug",
						"screenwidth" + view.screenwidth
								+ ":");
				view.loading = true;
				// Page 1 starts a fresh content buffer; later pages keep the existing one.
				if (view.CurrentPage == 1) {
					view.webcontent = new StringBuilder();
				}
				int NoOptimize = view.readingPrefs.getInt("NoOptimize", 0);
				view.NightMode = view.readingPrefs.getBoolean("NightMode", false);
				view.contentshowInfo = ApiClient.loadContentInfo(view.context,
						view.actionItem.zid, view.actionItem.actionId, view.url, view.actionItem.actionParam,
						view.CurrentPage, NoOptimize, view.NavID,
						view.Refresh, view.screenwidth, view.actionItem,
						view.Refresh == "1" ? true : false);

				// Refresh is reset so that later page loads are not sent as refreshes.
				view.Refresh = "0";

				view.progressDialog.dismiss();

				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!view.contentshowInfo.status.success) {
					view.progressDialog.dismiss();
					ResultStatus status = view.contentshowInfo.status;
					view.showStatusDialog(view.context, status);
				} else {

					// Rendering touches views, so it is posted to the handler instead of being run
					// on this thread.
					view.mHandler.post(new ContentRenderRunnable(this));

					view.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			view.loading = false;

			view.progressDialog.dismiss();

			view.mHandler.post(new ContentErrorRunnable(this, e));
		}
	}
}
