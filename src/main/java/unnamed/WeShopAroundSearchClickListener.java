package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundSearchClickListener
    implements android.view.View.OnClickListener
{

    public WeShopAroundSearchClickListener(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void onClick(View view1)
    {
        // Tapping the box shows the cursor, drops the hint and hides getSearchIcon(view) (8 is View.GONE).
        WeShopAroundView.getSearchEdit(view).setCursorVisible(true);
        WeShopAroundView.getSearchEdit(view).setHint(null);
        WeShopAroundView.getSearchIcon(view).setVisibility(View.GONE);
    }

    private WeShopAroundView view;
}
