package unnamed;

import cn.zhui.client3173633.view.WeShopCommentListView;

final class WeShopCommentPostFailure
    implements Runnable
{

    WeShopCommentPostFailure(WeShopCommentSubmitter submitter, ReplyPostResult result)
    {
        this.submitter = submitter;
        this.result = result;
    }

    @Override
    public final void run()
    {
        // Hands the server's status message to showMessage(view, context, message). The typed text is kept,
        // unlike on success.
        WeShopCommentListView.showMessage(submitter.view, WeShopCommentListView.getActivity(submitter.view), result.status.message);
    }

    private WeShopCommentSubmitter submitter;
    private ReplyPostResult result;
}
