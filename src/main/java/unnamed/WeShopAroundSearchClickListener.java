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
        // Tapping the box shows the cursor, drops the hint and hides c(view) (8 is View.GONE).
        WeShopAroundView.b(view).setCursorVisible(true);
        WeShopAroundView.b(view).setHint(null);
        WeShopAroundView.c(view).setVisibility(8);
    }

    private WeShopAroundView view;
}
