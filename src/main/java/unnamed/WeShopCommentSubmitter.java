/*
 * Posts the text typed in the comment view's input as a reply and hands the outcome to the view's
 * handler. A successful status goes to WeShopCommentPostSuccess, a failed one to
 * WeShopCommentPostFailure, and an exception to an inline runnable that shows its message. The
 * target and related ids come from getParams(view).query, and the reply ids come from the view.
 */
package unnamed;

import cn.zhui.client3173633.view.WeShopCommentListView;

public final class WeShopCommentSubmitter
    implements Runnable
{

    public WeShopCommentSubmitter(WeShopCommentListView weshopcommentlistview)
    {
        view = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        try
        {
            // The query needs at least three &-separated parts, the second and third of the form
            // name=number. For example, a=1&b=42&c=7 gives target 42 and related 7. Fewer parts or
            // a non-numeric value throws and ends in the catch.
            String params[] = WeShopCommentListView.getParams(view).query.split("&");
            long targetId = Long.parseLong(params[1].split("=")[1]);
            long relatedId = Long.parseLong(params[2].split("=")[1]);
            // When getReplyPrefix(view) is null or no longer appears in the typed text, both long values are
            // set to 0 before the post.
            if (WeShopCommentListView.getReplyPrefix(view) == null || WeShopCommentListView.getInput(view).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(view)) == -1)
            {
                WeShopCommentListView.setReplyId(view, 0L);
                WeShopCommentListView.setReplyRootId(view, 0L);
            }
            ReplyPostResult result = ApiClient.postReply(WeShopCommentListView.getActivity(view), targetId, WeShopCommentListView.getInput(view).getText().toString(), WeShopCommentListView.getReplyId(view), WeShopCommentListView.getReplyRootId(view), relatedId, "", "");
            if (result.status.success)
                WeShopCommentListView.getHandler(view).post(new WeShopCommentPostSuccess(this, result));
            else
                WeShopCommentListView.getHandler(view).post(new WeShopCommentPostFailure(this, result));
        }
        catch (final Exception exception)
        {
            // An exception is printed and its message shown, as a failed status's is.
            exception.printStackTrace();
            // Posted to the handler because showMessage works on the UI. The exception is final so
            // the anonymous class can capture it.
            WeShopCommentListView.getHandler(view).post(new Runnable() {
                public final void run()
                {
                    WeShopCommentListView.showMessage(view, WeShopCommentListView.getActivity(view), exception.getMessage());
                }
            });
        }
    }

    final WeShopCommentListView view;
}
