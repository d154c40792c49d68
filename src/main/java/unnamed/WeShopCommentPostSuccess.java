/*
 * Runs on the comment view's handler after a reply post succeeds. It hides the keyboard, empties
 * and unfocuses the input and restores its background, then puts the returned reply at the top of
 * the comment list and refreshes the adapter.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopCommentListView;

final class WeShopCommentPostSuccess
    implements Runnable
{

    WeShopCommentPostSuccess(WeShopCommentSubmitter submitter, ReplyPostResult result)
    {
        this.submitter = submitter;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getInputManager(submitter.view).hideSoftInputFromWindow(WeShopCommentListView.getInput(submitter.view).getWindowToken(), 0);
        WeShopCommentListView.getInput(submitter.view).setText("");
        WeShopCommentListView.getInput(submitter.view).setBackgroundResource(R.drawable.comment_input_bg);
        WeShopCommentListView.getInput(submitter.view).clearFocus();
        WeShopCommentListView.getComments(submitter.view).add(0, result.reply);
        // Requires getAdapter(view) to be non-null when this runs.
        WeShopCommentListView.getAdapter(submitter.view).notifyDataSetChanged();
    }

    private WeShopCommentSubmitter submitter;
    private ReplyPostResult result;
}
