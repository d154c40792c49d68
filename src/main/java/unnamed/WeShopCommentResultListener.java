/*
 * Reloads all comments through WeShopCommentListView.reloadAll when an activity result arrives
 * with result code 222; any other result code does nothing.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3173633.view.WeShopCommentListView;

public final class WeShopCommentResultListener
    implements ActivityResultListener
{

    public WeShopCommentResultListener(WeShopCommentListView weshopcommentlistview)
    {
        view = weshopcommentlistview;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        switch (j)
        {
        case 222:
            WeShopCommentListView.reloadAll(view);
            break;
        }
    }

    private WeShopCommentListView view;
}
