package unnamed;

import cn.zhui.client3173633.view.WeShopAroundView;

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
        ApiClient.logDebug("AppDebug", (new StringBuilder("listener.getScrollState()")).append(WeShopAroundView.a(view).getScrollState()).toString());
        // While the list scrolls, the cursor is hidden. If the box is empty, the hint returns and
        // c(view) is made visible (0 is View.VISIBLE).
        if (WeShopAroundView.a(view).getScrollState() > 0)
        {
            WeShopAroundView.b(view).setCursorVisible(false);
            if (WeShopAroundView.b(view).getText().toString().equals(""))
            {
                WeShopAroundView.b(view).setHint(0x7f070206);
                WeShopAroundView.c(view).setVisibility(0);
            }
        }
        // Loads more only when j + i == k with j < k, and only once per distinct i. For example,
        // i=10, j=30, k=40 triggers. It also requires e(view) < f(view) and g(view) false.
        if (j < k && j + i == k && i != WeShopAroundView.d(view))
        {
            WeShopAroundView.a(view, i);
            if (WeShopAroundView.e(view) < WeShopAroundView.f(view) && !WeShopAroundView.g(view))
            {
                WeShopAroundView.a(view, false);
                WeShopAroundView.h(view);
                (new Thread(WeShopAroundView.i(view))).start();
            }
        }
    }

    private WeShopAroundView view;
}
