/*
 * Fetches a weibo's detail page and routes the outcome to the UI thread. List type 1 requests the
 * primary page counter with a false flag, and type 2 requests the secondary counter with true. The
 * result is stored on the view, where DetailListUpdater reads it. On success this posts
 * DetailListUpdater. On failure it posts DetailUpdateRunnable with the status and dismisses the
 * loading dialog itself, as it also does after an exception.
 */
package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

public final class WeiboDetailLoader
        implements Runnable {
    /**
     * Package-visible so the posted runnables and ErrorDialogRunnable's listeners reach the same
     * view.
     */
    final WeiboDetailPageView view;

    public WeiboDetailLoader(WeiboDetailPageView view) {
        this.view = view;
    }

    public final void run() {
        try {
            switch (WeiboDetailPageView.getListType(this.view)) {
                case 1:
                    WeiboDetailPageView.setDetailResult(this.view, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getHostActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getPrimaryPage(this.view), false));
                    break;
                case 2:
                    WeiboDetailPageView.setDetailResult(this.view, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getHostActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getSecondaryPage(this.view), true));
                    break;
            }
            // For a list type other than 1 or 2, no fetch happens and the previously stored result
            // is the one checked.
            if (!WeiboDetailPageView.getDetailResult(this.view).status.success) {
                ResultStatus status = WeiboDetailPageView.getDetailResult(this.view).status;
                WeiboDetailPageView.getHandler(this.view).post(new DetailUpdateRunnable(this, status));
                WeiboDetailPageView.getLoadingDialog(this.view).dismiss();
            }
            else {
                WeiboDetailPageView.getHandler(this.view).post(new DetailListUpdater(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeiboDetailPageView.getLoadingDialog(this.view).dismiss();
        }
    }
}
