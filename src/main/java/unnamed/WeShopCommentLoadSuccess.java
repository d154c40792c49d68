package unnamed;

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
        // The order is fixed: dismiss l(view), pick the icon from c(view) as the loader left it,
        // then refresh the list.
        WeShopCommentListView.l(loader.view).dismiss();
        if (WeShopCommentListView.c(loader.view))
            WeShopCommentListView.m(loader.view).setImageDrawable(WeShopCommentListView.f(loader.view).getResources().getDrawable(0x7f0200b4));
        else
            WeShopCommentListView.m(loader.view).setImageDrawable(WeShopCommentListView.f(loader.view).getResources().getDrawable(0x7f0200b3));
        WeShopCommentListView.k(loader.view).notifyDataSetChanged();
    }

    private WeShopCommentLoader loader;
}
