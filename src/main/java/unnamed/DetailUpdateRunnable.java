/*
 * Posted by WeiboDetailLoader when the detail request reports failure. On the UI thread it hands
 * the host activity and the failed result's status to the view's status dialog.
 */
package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

final class DetailUpdateRunnable implements Runnable {
    private WeiboDetailLoader loader;
    private ResultStatus item;

    DetailUpdateRunnable(WeiboDetailLoader loader, ResultStatus item) {
        this.loader = loader;
        this.item = item;
    }

    public final void run() {
        this.loader.view.showStatusDialog(WeiboDetailPageView.getHostActivity(this.loader.view), this.item);
    }
}
