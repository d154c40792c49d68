package unnamed;

import cn.zhui.client3173633.view.WeShopCommentListView;

final class WeShopCommentLoadFailure
    implements Runnable
{

    WeShopCommentLoadFailure(WeShopCommentLoader weshopcommentloader)
    {
        loader = weshopcommentloader;
    }

    @Override
    public final void run()
    {
        // Only dismisses l(view). The reply list is left as it was.
        WeShopCommentListView.l(loader.view).dismiss();
    }

    private WeShopCommentLoader loader;
}
