package unnamed;

import android.widget.Toast;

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
            // passed to a(view, ...). The query is written to d(view) before the request is made.
            if (WeShopCommentListView.c(view))
            {
                WeShopCommentListView.d(view).query = WeShopCommentListView.e(view);
                // Always asks for page 1 with 20 items, so a successful non-empty result replaces
                // the list instead of appending to it.
                result = ApiClient.getReplyList(WeShopCommentListView.f(view), WeShopCommentListView.d(view).query, 1, 20);
                WeShopCommentListView.a(view, false);
            } else
            {
                WeShopCommentListView.d(view).query = WeShopCommentListView.e(view) + "&self=1";
                result = ApiClient.getReplyList(WeShopCommentListView.f(view), WeShopCommentListView.d(view).query, 1, 20);
                WeShopCommentListView.a(view, true);
            }
            if (result.status.success)
            {
                WeShopCommentListView.a(view, result.paging.pageCount);
                WeShopCommentListView.b(view, result.paging.page);
                // allLoaded is recomputed on every success by comparing g(view) and h(view), after
                // the new paging values are stored.
                if (WeShopCommentListView.g(view) == WeShopCommentListView.h(view))
                    WeShopCommentListView.i(view).hasMore = true;
                else
                    WeShopCommentListView.i(view).hasMore = false;
                // An empty page leaves the current list untouched, resets the query to the one
                // without the suffix and shows a toast.
                if (result.items.size() > 0)
                {
                    // The list is refilled on the UI thread, which shows it.
                    final ReplyListResult page = result;
                    WeShopCommentListView.n(view).post(new Runnable() {
                        public final void run()
                        {
                            WeShopCommentListView.j(view).clear();
                            for (Object item : page.items)
                                WeShopCommentListView.j(view).add((ReplyItem) item);
                        }
                    });
                    // k(view) is checked for null because WeShopCommentLoadSuccess calls
                    // notifyDataSetChanged on it. If it is null, the list is refilled but no
                    // WeShopCommentLoadSuccess is posted.
                    if (WeShopCommentListView.k(view) != null)
                        WeShopCommentListView.n(view).post(new WeShopCommentLoadSuccess(this));
                } else
                {
                    WeShopCommentListView.d(view).query = WeShopCommentListView.e(view);
                    WeShopCommentListView.n(view).post(new WeShopCommentLoadFailure(this, 0x7f07017b));
                }
            } else
                WeShopCommentListView.n(view).post(new WeShopCommentLoadFailure(this));
        }
        catch (Exception exception)
        {
            // Any exception, including a null result or missing paging, posts
            // WeShopCommentLoadFailure.
            exception.printStackTrace();
            WeShopCommentListView.n(view).post(new WeShopCommentLoadFailure(this));
        }
    }

    final WeShopCommentListView view;
}
