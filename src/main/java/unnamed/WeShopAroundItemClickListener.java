package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public WeShopAroundItemClickListener(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view1, int i, long l)
    {
        // Opens the shop detail with action type 281 and the id of the tapped shop. Position i
        // indexes getShops(view) directly.
        ActionItem actionitem = new ActionItem();
        actionitem.type = ActionLauncher.SHOP_DETAIL;
        (new ShopDetailTask(WeShopAroundView.getActivity(view), actionitem, 1, ((ShopItem)WeShopAroundView.getShops(view).get(i)).id, null, null, null)).execute();
    }

    private WeShopAroundView view;
}
