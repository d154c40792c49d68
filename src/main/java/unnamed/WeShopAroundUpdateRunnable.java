/*
 * Publishes the last shop-list result stored on the view. On success it stores paging, attaches or
 * refreshes the list adapter and clears the loading flag; on failure it shows the status message.
 * Because it calls setAdapter and notifyDataSetChanged, it has to run on the UI thread after
 * WeShopAroundLoadRunnable has stored the result.
 */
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
        ApiClient.logDebug("AppDebug", (new StringBuilder("aroundShops.size()=")).append(WeShopAroundView.getShops(view).size()).toString());
        if (WeShopAroundView.getResult(view).status.success)
        {
            if (WeShopAroundView.getResult(view).paging != null)
            {
                WeShopAroundView.setPage(view, WeShopAroundView.getResult(view).paging.page);
                WeShopAroundView.setPageCount(view, WeShopAroundView.getResult(view).paging.pageCount);
            }
            // The adapter is created on the first successful load and bound to the getShops(view)
            // list itself, so later loads only need notifyDataSetChanged.
            if (WeShopAroundView.getListAdapter(view) == null)
            {
                WeShopAroundView.setListAdapter(view, new WeShopAroundListAdapter(view, WeShopAroundView.getActivity(view), WeShopAroundView.getScrollListener(view), WeShopAroundView.getShops(view), WeShopAroundView.getListView(view)));
                WeShopAroundView.getListView(view).setAdapter(WeShopAroundView.getListAdapter(view));
            } else
            {
                WeShopAroundView.getListAdapter(view).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(view).setPageInfo(WeShopAroundView.getResult(view).paging);
            // Pairs with setLoading(view, true) at the start of WeShopAroundLoadRunnable.
            WeShopAroundView.setLoading(view, false);
        } else
        {
            // The message shown is the one from the result's status, with the activity as context.
            WeShopAroundView.showLoadError(view, WeShopAroundView.getActivity(view), WeShopAroundView.getResult(view).status.message);
        }
    }

    private WeShopAroundView view;
}
