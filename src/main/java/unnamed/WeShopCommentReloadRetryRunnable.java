/*
 * Defers WeShopCommentListView.load(view) until this runnable is run by whatever handler or thread
 * it is given to.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopCommentListView;

public final class WeShopCommentReloadRetryRunnable
    implements Runnable
{

    public WeShopCommentReloadRetryRunnable(WeShopCommentListView weshopcommentlistview)
    {
        view = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.load(view);
    }

    private WeShopCommentListView view;
}
