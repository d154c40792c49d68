/*
 * Running it calls WeShopCommentListView.load on the stored view and does nothing else, just as
 * WeShopCommentReloadRetryRunnable does.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopCommentListView;

public final class WeShopCommentReloadRunnable
    implements Runnable
{

    public WeShopCommentReloadRunnable(WeShopCommentListView weshopcommentlistview)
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
