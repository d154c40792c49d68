/*
 * Runs on the comment view's handler after WeShopCommentLoader has posted the list refill. It is
 * posted after that refill on the same handler, so the list already holds the new comments when
 * notifyDataSetChanged runs.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopCommentListView;

final class WeShopCommentLoadSuccess
    implements Runnable
{

    WeShopCommentLoadSuccess(WeShopCommentLoader weshopcommentloader)
    {
        loader = weshopcommentloader;
    }

    @Override
    public final void run()
    {
        // The order is fixed: dismiss getLoadingDialog(view), pick the icon from isShowAll(view) as the loader left it,
        // then refresh the list.
        WeShopCommentListView.getLoadingDialog(loader.view).dismiss();
        // The loader flips isShowAll(view) after each request, so true here follows a &self=1 load
        // and shows comment_filter_mine; false follows a full load and shows comment_filter_all.
        if (WeShopCommentListView.isShowAll(loader.view))
            WeShopCommentListView.getFilterButton(loader.view).setImageDrawable(WeShopCommentListView.getActivity(loader.view).getResources().getDrawable(R.drawable.comment_filter_mine));
        else
            WeShopCommentListView.getFilterButton(loader.view).setImageDrawable(WeShopCommentListView.getActivity(loader.view).getResources().getDrawable(R.drawable.comment_filter_all));
        WeShopCommentListView.getAdapter(loader.view).notifyDataSetChanged();
    }

    private WeShopCommentLoader loader;
}
