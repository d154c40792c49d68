/*
 * Backs the logistics list with LogisticRecord items, building each row from a cached
 * LogisticViewHolder. The first row is styled as the latest entry with its own background and
 * white text; every row shows the record's date label, a trimmed time and the content. The list is
 * replaced through setItems, after which the caller must notify the adapter, as LogisticDateTask
 * does.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private BaseActivity activity;
  private List items;
  private WeShopLogisticView view;
  
  public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items){
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
    this.items = items;
  }
  
  /**
   * Swaps the list reference only; no change notification is sent here.
   */
  public final void setItems(final List items){ this.items = items; }

	@Override public final int getCount() { return this.items.size(); }

	@Override public final Object getItem(int position) { return this.items.get(position); }

	@Override public final long getItemId(int position) { return position; }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LogisticViewHolder holder = null;
		// A recycled row that carries no holder tag is treated like a new one and inflated again.
		if (convertView == null || convertView.getTag() == null) {
		  holder = new LogisticViewHolder(this.view);
			convertView = inflater.inflate(R.layout.wc_listview_item_logistic, null);
			holder.tipView = (TextView) convertView.findViewById(R.id.weshop_logistic_listview_item_tip);
			holder.timeView = (TextView) convertView.findViewById(R.id.weshop_logistic_listview_item_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.weshop_logistic_listview_item_content);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.weshop_logistic_listview_item_background);
			convertView.setTag(holder);
		} else {
		  holder = (LogisticViewHolder) convertView.getTag();
		}
		// Styling is set on every bind, so a recycled row that once showed position 0 loses the
		// highlight when reused further down.
		if(position == 0){
		  holder.background.setBackgroundResource(R.drawable.bg_to_track);
		  holder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
		  holder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
		} else {
		  holder.background.setBackgroundResource(R.drawable.bg_the_other_history_of_logistics);
		  holder.timeView.setTextColor(Color.parseColor("#444649"));
		  holder.contentView.setTextColor(Color.parseColor("#444649"));
		}
		LogisticRecord record = (LogisticRecord) this.items.get(position);
		// An empty label, set by LogisticDateTask for records on the same day as the one before,
		// hides the tip view.
		if(record.dateLabel.equals("")){
			holder.tipView.setVisibility(View.GONE);
		} else {
			holder.tipView.setVisibility(View.VISIBLE);
			holder.tipView.setText(record.dateLabel);
		}
		// Shows the text between the first space and the last colon, so a time ending in '
		// 14:05:30' displays as '14:05'.
		holder.timeView.setText(record.time.substring(record.time.indexOf(" ")+1, record.time.lastIndexOf(":")));
		holder.contentView.setText(record.content);
		return convertView;
	}
}
