/*
 * Feeds a list of CityItem entries to an Android list view, and each row shows only the entry's
 * name. The constructor keeps the caller's list itself, so getCount and getView follow later
 * changes to it. getView inflates around_area_item for a new row, stores its label in a
 * WeShopAroundAreaHolder set as the row's tag, and reuses that holder when the platform passes
 * back a recycled row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundView;

import java.util.ArrayList;

public final class WeShopAroundAreaAdapter extends BaseAdapter
{

    private ArrayList items = new ArrayList();

    public WeShopAroundAreaAdapter(WeShopAroundView weshoparoundview,
            BaseActivity baseactivity, ArrayList arraylist)
    {
        view = weshoparoundview;
        items = arraylist;
        inflater = (LayoutInflater)baseactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return (CityItem)items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        WeShopAroundAreaHolder holder;
        // A recycled row is reused only if its tag is a WeShopAroundAreaHolder; a missing or
        // foreign tag makes a fresh row.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof WeShopAroundAreaHolder))
        {
            convertView = inflater.inflate(R.layout.around_area_item, null);
            holder = new WeShopAroundAreaHolder(view);
            holder.label = (TextView)convertView.findViewById(R.id.areaNameTextView);
            convertView.setTag(holder);
        } else
        {
            holder = (WeShopAroundAreaHolder)convertView.getTag();
        }
        CityItem city = (CityItem)items.get(position);
        // A null entry leaves the label untouched, so a recycled row keeps the name it showed
        // before.
        if (city != null)
            holder.label.setText(city.name);
        return convertView;
    }

    private WeShopAroundView view;
    private LayoutInflater inflater;
}
