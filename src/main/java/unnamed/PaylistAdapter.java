/*
 * A list adapter for PaylistActivity's pay options. It shows each PaylistItem's logo and name and
 * binds a PaylistItemClickListener to the row's position. It holds the activity's payItems by
 * reference, so changes to that list appear on the next refresh.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.PaylistActivity;
import cn.zhui.client3173633.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
    ArrayList items;
    Context context;
    private LayoutInflater inflater;
    final PaylistActivity activity;

    public PaylistAdapter(PaylistActivity activity, Context context) {
        this.activity = activity;
        this.items = activity.payItems;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        // Every call inflates a new row and ignores the recycled view.
        view = this.inflater.inflate(R.layout.pay_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.paylist_image);
        TextView name = (TextView) view.findViewById(R.id.paylist_title);
        // The logo comes from the type alone, so type 2 loads drawable paylogo_2, with none of
        // PayItemAdapter's remapping.
        icon.setImageResource(this.activity.getResources().getIdentifier("paylogo_" + ((PaylistItem) this.items.get(position)).type, "drawable", this.activity.getPackageName()));
        name.setText(((PaylistItem) this.items.get(position)).name);
        view.setOnClickListener(new PaylistItemClickListener(this, position));
        return view;
    }
}
