/*
 * Grid adapter that shows action items as icon cells. getView reuses or inflates an IconViewHolder
 * cell and picks a density-sized icon URL. It then binds the cell one of two ways: outside flavor
 * 26 the last position becomes a More cell, while flavor 26 uses badges and GridItemClickListener.
 * The click listeners read context and activity back from this adapter.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

import java.util.ArrayList;

/**
 * Grid adapter for action items. The cell layout and click behaviour depend on the app flavor.
 */
public final class IconGridAdapter extends BaseAdapter {
    /**
     * context and activity are package-visible so the click listeners can launch items with them.
     */
    Context context;
    final main activity;
    /**
     * Expected to hold ActionItem objects, since getView casts every entry to one.
     */
    private ArrayList items;
    private LayoutInflater inflater;

    public IconGridAdapter(main mainActivity, Context c, ArrayList objects) {
        activity = mainActivity;
        context = c;
        items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        IconViewHolder iconViewHolder;
        ActionItem item = (ActionItem) items.get(position);
        // A recycled view is reused only if its tag is an IconViewHolder. Otherwise a new cell is
        // inflated.
        if ((convertView == null) || (convertView.getTag() == null) || !(convertView.getTag() instanceof IconViewHolder)) {
            iconViewHolder = new IconViewHolder(this);
            // Inflating with a null parent means the cell's root layout parameters are not
            // applied.
            view = inflater.inflate(R.layout.iconview, null);
            view.findViewById(R.id.rootview);
            iconViewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            iconViewHolder.title = (TextView) view.findViewById(R.id.title);
            iconViewHolder.badge = (TextView) view.findViewById(R.id.badge);
            view.setTag(iconViewHolder);
        } else {
            view = convertView;
            iconViewHolder = (IconViewHolder) convertView.getTag();
        }

        DisplayMetrics dm2 = new DisplayMetrics();
        // The display metrics are read again on every getView call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        String iconUrl;
        // Picks the icon size from the 32x32 base URL by density: 0.75 gives 48, 1 gives 64, 1.5
        // gives 96, 2 gives 128. The comparison is exact, so any other density, for example 3.0,
        // gets 64x64.
        if (dm2.density == 0.75) {
            // replace changes only URLs that contain "32x32"; any other icon URL is used as it
            // stands.
            iconUrl = item.iconUrl.replace("32x32", "48x48");
        } else if (dm2.density == 1) {
            iconUrl = item.iconUrl.replace("32x32", "64x64");
        } else if (dm2.density == 1.5) {
            iconUrl = item.iconUrl.replace("32x32", "96x96");
        } else if (dm2.density == 2.0) {
            iconUrl = item.iconUrl.replace("32x32", "128x128");
        } else {
            iconUrl = item.iconUrl.replace("32x32", "64x64");
        }

        iconViewHolder.title.setText(item.title);
        // Outside flavor 26 the last cell becomes a More cell that opens the options screen, and
        // badges are left untouched.
        if (MyApplication.flavor != 26) {
            if (position != items.size() - 1) {
                // A width and height of 0 are passed both to buildImageUrl and to the loader.
                activity.imageLoader.display(context, ApiClient.buildImageUrl(context, iconUrl, 0, 0), iconViewHolder.icon, null, 0, 0, null, 0);
                // Each bind sets a new listener, so a recycled cell always opens its current item.
                view.setOnClickListener(new ItemActionClickListener(this, item));
            } else {
                iconViewHolder.icon.setImageResource(R.drawable.moreset);
                iconViewHolder.title.setText(activity.getResources().getString(R.string.more));
                // A list with a single item shows only the More cell, because that item's position
                // is also the last one.
                view.setOnClickListener(new OptionsClickListener(this));
            }
        }

        else {
            activity.imageLoader.display(context, ApiClient.buildImageUrl(context, iconUrl, 0, 0), iconViewHolder.icon, null, 0, 0, null, 0);
            // In flavor 26 every cell is a real item. The badge shows only for item code 250 when
            // isSpecial holds and the count is positive, and it is hidden otherwise so a recycled
            // view does not keep an old badge.
            if (main.isSpecial(activity) && item.type == ActionLauncher.MESSAGES && MyApplication.badgeCount > 0) {
                iconViewHolder.badge.setVisibility(View.VISIBLE);
                iconViewHolder.badge.setText("" + MyApplication.badgeCount);
            } else {
                iconViewHolder.badge.setVisibility(View.GONE);
            }
            view.setOnClickListener(new GridItemClickListener(this, item));
        }

        return view;
    }
}
