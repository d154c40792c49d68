package unnamed;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundLoadRunnable
    implements Runnable
{

    public WeShopAroundLoadRunnable(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void run()
    {
        // Set before the request. WeShopAroundUpdateRunnable sets it back to false once a
        // successful result is shown, and an exception below does so at once.
        WeShopAroundView.b(view, true);
        try
        {
            // Both branches request 10 shops. They differ only in the id, which is 0 when p(view)
            // is null.
            if (WeShopAroundView.p(view) != null)
            {
                WeShopAroundView weshoparoundview = view;
                BaseActivity baseactivity = WeShopAroundView.l(view);
                String query = WeShopAroundView.q(view).actionParam;
                WeShopAroundView.a(weshoparoundview, ApiClient.fetchShopList(baseactivity, WeShopAroundView.p(view).id, WeShopAroundView.j(view), WeShopAroundView.e(view), 10));
            } else
            {
                WeShopAroundView weshoparoundview1 = view;
                BaseActivity baseactivity1 = WeShopAroundView.l(view);
                String query1 = WeShopAroundView.q(view).actionParam;
                WeShopAroundView.a(weshoparoundview1, ApiClient.fetchShopList(baseactivity1, 0, WeShopAroundView.j(view), WeShopAroundView.e(view), 10));
            }
            if (WeShopAroundView.m(view).status.success)
            {
                WeShopAroundView.b(view, WeShopAroundView.m(view).paging.page);
                WeShopAroundView.c(view, WeShopAroundView.m(view).paging.pageCount);
                // Results are appended to k(view) on the UI thread, which shows that list, before
                // r(view) runs. Every caller that starts over therefore clears it and resets the
                // page to 1 first.
                if (WeShopAroundView.m(view) != null && WeShopAroundView.m(view).shops.size() > 0)
                {
                    final ShopListResult result = WeShopAroundView.m(view);
                    WeShopAroundView.l(view).runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            for (int i = 0; i < result.shops.size(); i++)
                                WeShopAroundView.k(view).add((ShopItem)result.shops.get(i));
                        }
                    });
                }
            }
            // r(view) runs after both success and failure statuses, but not after an exception.
            WeShopAroundView.r(view);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // The page is asked for again at the next scroll to the end, and the failure is shown.
            WeShopAroundView.b(view, WeShopAroundView.e(view) - 1);
            WeShopAroundView.a(view, -1);
            WeShopAroundView.b(view, false);
            WeShopAroundView.l(view).runOnUiThread(new Runnable() {
                public final void run()
                {
                    WeShopAroundView.a(view, WeShopAroundView.l(view), WeShopAroundView.l(view).getString(R.string.load_failed));
                }
            });
        }
    }

    private WeShopAroundView view;
}
