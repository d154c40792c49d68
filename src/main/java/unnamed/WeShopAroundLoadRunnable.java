package unnamed;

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
        WeShopAroundView.setLoading(view, true);
        try
        {
            // Both branches request 10 shops. They differ only in the id, which is 0 when getDistrict(view)
            // is null.
            if (WeShopAroundView.getDistrict(view) != null)
            {
                String query = WeShopAroundView.getActionItem(view).actionParam;
                WeShopAroundView.setResult(view, ApiClient.fetchShopList(WeShopAroundView.getActivity(view), WeShopAroundView.getDistrict(view).id, WeShopAroundView.getKeyword(view), WeShopAroundView.getPage(view), 10));
            } else
            {
                String query1 = WeShopAroundView.getActionItem(view).actionParam;
                WeShopAroundView.setResult(view, ApiClient.fetchShopList(WeShopAroundView.getActivity(view), 0, WeShopAroundView.getKeyword(view), WeShopAroundView.getPage(view), 10));
            }
            if (WeShopAroundView.getResult(view).status.success)
            {
                WeShopAroundView.setPage(view, WeShopAroundView.getResult(view).paging.page);
                WeShopAroundView.setPageCount(view, WeShopAroundView.getResult(view).paging.pageCount);
                // Results are appended to getShops(view) on the UI thread, which shows that list, before
                // postUpdate(view) runs. Every caller that starts over therefore clears it and resets the
                // page to 1 first.
                if (WeShopAroundView.getResult(view) != null && WeShopAroundView.getResult(view).shops.size() > 0)
                {
                    final ShopListResult result = WeShopAroundView.getResult(view);
                    WeShopAroundView.getActivity(view).runOnUiThread(new Runnable() {
                        public final void run()
                        {
                            for (int i = 0; i < result.shops.size(); i++)
                                WeShopAroundView.getShops(view).add((ShopItem)result.shops.get(i));
                        }
                    });
                }
            }
            // postUpdate(view) runs after both success and failure statuses, but not after an exception.
            WeShopAroundView.postUpdate(view);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // The page is asked for again at the next scroll to the end, and the failure is shown.
            WeShopAroundView.setPage(view, WeShopAroundView.getPage(view) - 1);
            WeShopAroundView.setLoadMoreIndex(view, -1);
            WeShopAroundView.setLoading(view, false);
            WeShopAroundView.getActivity(view).runOnUiThread(new Runnable() {
                public final void run()
                {
                    WeShopAroundView.showLoadError(view, WeShopAroundView.getActivity(view), WeShopAroundView.getActivity(view).getString(R.string.load_failed));
                }
            });
        }
    }

    private WeShopAroundView view;
}
