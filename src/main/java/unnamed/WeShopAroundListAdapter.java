/*
 * Binds nearby-shop entries to around_shop_item rows through the LazyLoadAdapter base, which is
 * given the same lazy-load listener and shop list. The adapter keeps the caller's list itself, so
 * entries added elsewhere appear after notifyDataSetChanged. bindView builds or reuses a
 * WeShopAroundItemHolder. For a non-null shop it then writes the image, name, opening hours,
 * address and badge of the shop at that position, setting each field on every call so a recycled
 * row keeps nothing of its previous shop.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopAroundView;

import java.util.ArrayList;

public final class WeShopAroundListAdapter extends LazyLoadAdapter
{
    WeShopAroundListAdapter(WeShopAroundView weshoparoundview,
            BaseActivity currentActivity, LazyLoadScrollListener lazyLoader,
            ArrayList ashops, ListView listView)
    {
        super(currentActivity, lazyLoader, ashops);
        view = weshoparoundview;
        activity = currentActivity;
        shops = ashops;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    protected final View bindView(int position, View convertView, ViewGroup parent)
    {
        WeShopAroundItemHolder holder = null;

        // Any tag other than a WeShopAroundItemHolder forces a fresh inflate, so a row built for
        // another layout is never bound here.
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof WeShopAroundItemHolder))
        {
            // Inflated with a null parent, so the row's root layout parameters from XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.around_shop_item, null);
            holder = new WeShopAroundItemHolder(view);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.roundImageView);
            holder.nameText = (TextView) convertView.findViewById(R.id.rightTextView);
            holder.tagText = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.hoursText = (TextView) convertView.findViewById(R.id.infoTextView);
            holder.addressText = (TextView) convertView
                    .findViewById(R.id.footerTextView);

            convertView.setTag(holder);
        }
        else
        {
            holder = (WeShopAroundItemHolder) convertView.getTag();
        }

        // imageUrl, name, openingHours and address must be non-null, because equals is called on
        // each. Empty values clear a recycled row's earlier image or text.
        ShopItem shop = (ShopItem) shops.get(position);
        if (shop != null)
        {
            if (!shop.imageUrl.equals(""))
            {
                // The avatar image is requested at 70 by 70 from the activity's image loader,
                // which fills holder.avatar.
                activity.imageLoader.loadImage(activity, shop.imageUrl, holder.avatar,
                        70, 70, "", 0);
            }
            else
            {
                holder.avatar.setImageDrawable(null);
            }

            if (!shop.name.equals(""))
            {
                holder.tagText.setText(shop.name);
            }
            else
            {
                holder.tagText.setText("");
            }

            if (!shop.openingHours.equals(""))
            {
                // Hours are shown after a fixed label prefix. When the hours are empty, the same
                // prefix is followed by a fixed placeholder, so the hours line is never blank.
                holder.hoursText.setText("营业时间: " + shop.openingHours);
            }
            else
            {
                holder.hoursText.setText("营业时间: 暂无");
            }

            if (!shop.address.equals(""))
            {
                holder.addressText.setText(shop.address);
            }
            else
            {
                holder.addressText.setText("");
            }
            // Case 1 shows the badge with its text and colour. Every other type hides the view.
            switch (shop.promotionType)
            {
            case 1:
                holder.nameText.setVisibility(View.VISIBLE);
                // The badge is drawn in nameText, while tagText holds the shop name, and its
                // colour comes from the discount_badge resource.
                holder.nameText.setText("\u6298");
                holder.nameText
                        .setBackgroundColor(view.getResources().getColor(
                                R.color.discount_badge));
                break;
            default:
                // INVISIBLE keeps the badge's space in the layout, so rows line up the same with
                // or without a promotion.
                holder.nameText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return convertView;
    }

    @Override
    public final Object getItem(int position)
    {
        return (ShopItem) shops.get(position);
    }

    @Override
    public final int getCount()
    {
        return shops.size();
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is the position, so ids change whenever the list is cleared and refilled.
        return position;
    }

    private WeShopAroundView view;
    private LayoutInflater inflater;
    private BaseActivity activity;
    private ArrayList shops = new ArrayList();

}
