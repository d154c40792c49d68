/*
 * List adapter that binds each PersonalCenterItem of an MListView to a list_item row. Rows are
 * recycled through a view holder stored as the view's tag. The activity's image loader fills in an
 * icon when the item has an image, and a tap launches the item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseListAdapter {

	private LayoutInflater inflater;
	/**
	 * Backing list, which ListDataUpdater replaces on later loads; getCount and getItem read from
	 * it.
	 */
	List items;
	final MListView listView;
	private BaseActivity activity;

	public ListItemAdapter(MListView listView, BaseActivity activity,
			ListAdapterConfig config, List items) {
		super(activity, config, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position serves as the ID, so IDs do not stay with an item when the list changes.
	 */
	public long getItemId(int i) {
		return i;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		PersonalCenterItem item = (PersonalCenterItem) items.get(position);
		ListItemViewHolder holder;

		// A new row is inflated and its child views are looked up once; recycled rows reuse the
		// holder saved in their tag.
		if (convertView == null) {
			holder = new ListItemViewHolder(listView);
			convertView = inflater.inflate(R.layout.list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.detail = (TextView) convertView.findViewById(R.id.detail);
			holder.extra = (TextView) convertView.findViewById(R.id.extra);
			holder.badge = (TextView) convertView.findViewById(R.id.badge);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.footer = (TextView) convertView.findViewById(R.id.footer);
			convertView.setTag(holder);
		} else {
			holder = (ListItemViewHolder) convertView.getTag();
		}

		// An empty first image string hides the icon. The images list must hold at least one
		// entry.
		if (!((String) item.images.get(0)).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			// 95 dp is converted to pixels for this screen, and the image URL and the display call
			// both get that same square size.
			final int size = DisplayUtil.dpToPx(activity, 95.0F);
			activity.imageLoader.display(activity, ApiClient.buildImageUrl(
					activity, (String) item.images.get(0), size, size),
					holder.icon, activity.placeholder, size, size, null, 0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}

		// The item's detail text goes into the view named extra; the view named detail stays
		// hidden.
		if (item.detail != null) {
			holder.extra.setVisibility(View.VISIBLE);
			holder.extra.setText(item.detail.getText());
		} else {
			holder.extra.setVisibility(View.GONE);
		}

		// These four views are hidden on every bind, for new and recycled rows alike.
		holder.detail.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		holder.thumbnail.setVisibility(View.GONE);
		holder.footer.setVisibility(View.GONE);

		// A new listener is set on each bind, so a recycled row launches the item now at its
		// position.
		convertView.setOnClickListener(new ListItemClickListener(this, item));

		return convertView;

	}
}
