package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundView;
import android.view.View;

public final class WeShopAroundScrollListener
    implements OnLazyScrollListener
{

    public WeShopAroundScrollListener(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void onScroll(int i, int j, int k)
    {
        ApiClient.logDebug("AppDebug", (new StringBuilder("listener.getScrollState()")).append(WeShopAroundView.getScrollListener(view).getScrollState()).toString());
        // While the list scrolls, the cursor is hidden. If the box is empty, the hint returns and
        // getSearchIcon(view) is made visible (0 is View.VISIBLE).
        if (WeShopAroundView.getScrollListener(view).getScrollState() > 0)
        {
            WeShopAroundView.getSearchEdit(view).setCursorVisible(false);
            if (WeShopAroundView.getSearchEdit(view).getText().toString().equals(""))
            {
                WeShopAroundView.getSearchEdit(view).setHint(R.string.around_search_hint);
                WeShopAroundView.getSearchIcon(view).setVisibility(View.VISIBLE);
            }
        }
        // Loads more only when j + i == k with j < k, and only once per distinct i. For example,
        // i=10, j=30, k=40 triggers. It also requires getPage(view) < getPageCount(view) and isLoading(view) false.
        if (j < k && j + i == k && i != WeShopAroundView.getLoadMoreIndex(view))
        {
            WeShopAroundView.setLoadMoreIndex(view, i);
            if (WeShopAroundView.getPage(view) < WeShopAroundView.getPageCount(view) && !WeShopAroundView.isLoading(view))
            {
                WeShopAroundView.setRefresh(view, false);
                WeShopAroundView.nextPage(view);
                (new Thread(WeShopAroundView.getLoader(view))).start();
            }
        }
    }

    private WeShopAroundView view;
}
