package unnamed;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundUpdateRunnable
    implements Runnable
{

    public WeShopAroundUpdateRunnable(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void run()
    {
        ApiClient.logDebug("AppDebug", (new StringBuilder("aroundShops.size()=")).append(WeShopAroundView.k(view).size()).toString());
        // On success, page values are copied only when paging is present. The adapter is created
        // on the first run and only notified afterwards.
        if (WeShopAroundView.m(view).status.success)
        {
            if (WeShopAroundView.m(view).paging != null)
            {
                WeShopAroundView.b(view, WeShopAroundView.m(view).paging.page);
                WeShopAroundView.c(view, WeShopAroundView.m(view).paging.pageCount);
            }
            if (WeShopAroundView.n(view) == null)
            {
                WeShopAroundView.a(view, new WeShopAroundListAdapter(view, WeShopAroundView.l(view), WeShopAroundView.a(view), WeShopAroundView.k(view), WeShopAroundView.o(view)));
                WeShopAroundView.o(view).setAdapter(WeShopAroundView.n(view));
            } else
            {
                WeShopAroundView.n(view).notifyDataSetChanged();
            }
            WeShopAroundView.l(view).setPageInfo(WeShopAroundView.m(view).paging);
            // Pairs with b(view, true) at the start of WeShopAroundLoadRunnable.
            WeShopAroundView.b(view, false);
        } else
        {
            // On failure the status message is passed on and the list is left unchanged.
            WeShopAroundView.a(view, WeShopAroundView.l(view), WeShopAroundView.m(view).status.message);
        }
    }

    private WeShopAroundView view;
}
