package unnamed;

import cn.zhui.client3173633.view.WeShopCommentListView;

final class WeShopCommentPostSuccess
    implements Runnable
{

    WeShopCommentPostSuccess(WeShopCommentSubmitter weshopcommentsubmitter, ApiResult2 apiresult2)
    {
        submitter = weshopcommentsubmitter;
        result = apiresult2;
    }

    @Override
    public final void run()
    {
        // Hides the keyboard, then clears and unfocuses the input. The returned reply goes to the
        // top of the list so it shows without a reload.
        WeShopCommentListView.s(submitter.view).hideSoftInputFromWindow(WeShopCommentListView.p(submitter.view).getWindowToken(), 0);
        WeShopCommentListView.p(submitter.view).setText("");
        WeShopCommentListView.p(submitter.view).setBackgroundResource(0x7f020012);
        WeShopCommentListView.p(submitter.view).clearFocus();
        WeShopCommentListView.j(submitter.view).add(0, result.reply);
        WeShopCommentListView.k(submitter.view).notifyDataSetChanged();
    }

    private WeShopCommentSubmitter submitter;
    private ApiResult2 result;
}
