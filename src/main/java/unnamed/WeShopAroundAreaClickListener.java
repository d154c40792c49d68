/*
 * Applies a district tapped in the area dialog and reloads the shop list for that district from
 * page 1 on a background thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundAreaClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public WeShopAroundAreaClickListener(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view1, int i, long l)
    {
        WeShopAroundView.setDistrict(view, (CityItem)WeShopAroundView.getDistricts(view).get(i));
        WeShopAroundView.getAreaDialog().dismiss();
        // Page 1 and an empty shop list are set before the loader starts, because the loader
        // appends each fetched page to that list.
        WeShopAroundView.setPage(view, 1);
        WeShopAroundView.getShops(view).clear();
        WeShopAroundView.getAreaText(view).setText(WeShopAroundView.getDistrict(view).name);
        (new Thread(WeShopAroundView.getLoader(view))).start();
    }

    private WeShopAroundView view;
}
