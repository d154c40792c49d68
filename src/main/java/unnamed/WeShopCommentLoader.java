package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopCommentListView;

public final class WeShopCommentLoader
    implements Runnable
{

    public WeShopCommentLoader(WeShopCommentListView weshopcommentlistview)
    {
        view = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        try
        {
            ReplyListResult result;
            // The two branches differ only in the "&self=1" suffix on the query and the boolean
            // passed to setShowAll(view, ...). The query is written to getParams(view) before the request is made.
            if (WeShopCommentListView.isShowAll(view))
            {
                WeShopCommentListView.getParams(view).query = WeShopCommentListView.getBaseQuery(view);
                // Always asks for page 1 with 20 items, so a successful non-empty result replaces
                // the list instead of appending to it.
                result = ApiClient.getReplyList(WeShopCommentListView.getActivity(view), WeShopCommentListView.getParams(view).query, 1, 20);
                WeShopCommentListView.setShowAll(view, false);
            } else
            {
                WeShopCommentListView.getParams(view).query = WeShopCommentListView.getBaseQuery(view) + "&self=1";
                result = ApiClient.getReplyList(WeShopCommentListView.getActivity(view), WeShopCommentListView.getParams(view).query, 1, 20);
                WeShopCommentListView.setShowAll(view, true);
            }
            if (result.status.success)
            {
                WeShopCommentListView.setPageCount(view, result.paging.pageCount);
                WeShopCommentListView.setPage(view, result.paging.page);
                // allLoaded is recomputed on every success by comparing getPageCount(view) and getPage(view), after
                // the new paging values are stored.
                if (WeShopCommentListView.getPageCount(view) == WeShopCommentListView.getPage(view))
                    WeShopCommentListView.getListView(view).hasMore = true;
                else
                    WeShopCommentListView.getListView(view).hasMore = false;
                // An empty page leaves the current list untouched, resets the query to the one
                // without the suffix and shows a toast.
                if (result.items.size() > 0)
                {
                    // The list is refilled on the UI thread, which shows it.
                    final ReplyListResult page = result;
                    WeShopCommentListView.getHandler(view).post(new Runnable() {
                        public final void run()
                        {
                            WeShopCommentListView.getComments(view).clear();
                            for (Object item : page.items)
                                WeShopCommentListView.getComments(view).add((ReplyItem) item);
                        }
                    });
                    // getAdapter(view) is checked for null because WeShopCommentLoadSuccess calls
                    // notifyDataSetChanged on it. If it is null, the list is refilled but no
                    // WeShopCommentLoadSuccess is posted.
                    if (WeShopCommentListView.getAdapter(view) != null)
                        WeShopCommentListView.getHandler(view).post(new WeShopCommentLoadSuccess(this));
                } else
                {
                    WeShopCommentListView.getParams(view).query = WeShopCommentListView.getBaseQuery(view);
                    WeShopCommentListView.getHandler(view).post(new WeShopCommentLoadFailure(this, R.string.no_comments));
                }
            } else
                WeShopCommentListView.getHandler(view).post(new WeShopCommentLoadFailure(this));
        }
        catch (Exception exception)
        {
            // Any exception, including a null result or missing paging, posts
            // WeShopCommentLoadFailure.
            exception.printStackTrace();
            WeShopCommentListView.getHandler(view).post(new WeShopCommentLoadFailure(this));
        }
    }

    final WeShopCommentListView view;
}
