/*
 * List adapter for the shop home view. It keeps its own copy of the rows, fills one inflated row
 * per item with title, price and an 80 dp image, and opens the item's action on tap. setItems uses
 * the view's search and page state to decide whether new rows replace or extend the list. It does
 * not redraw the list by itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopShopHomeView;

/**
 * Rows of the shop home list, one shop item a row. A tap opens the item's action.
 */
public final class ShopItemAdapter extends BaseAdapter {
	private WeShopShopHomeView view;
	private BaseActivity activity;
	private ArrayList rows;

	public ShopItemAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList rows) {
		this.view = view;
		this.activity = activity;
		// Copying the caller's list keeps later changes to that list, and the addAll in setItems,
		// from affecting each other.
		this.rows = new ArrayList(rows);
	}

	/** The first page (a new search or a refresh) replaces the rows; later pages are appended. */
	public final void setItems(ArrayList newRows) {
		// Example: page 1 of any search, or page 3 of a new search, replaces the rows, while page
		// 3 of the same search appends them.
		if (WeShopShopHomeView.isNewSearch(view) || WeShopShopHomeView.getCurrentPage(view) <= 1) {
			rows = new ArrayList(newRows);
		} else {
			rows.addAll(newRows);
		}
	}

	@Override
	public final int getCount() {
		return rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a reused view keeps its widgets, and only their content and the click
		// listener are replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_item_shopitem, null);
		}
		final WeShopItem item = (WeShopItem) rows.get(position);
		ImageView pic = (ImageView) convertView.findViewById(R.id.shop_item_pic);
		((TextView) convertView.findViewById(R.id.shop_item_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.shop_item_price)).setText(item.price);
		// 80 dp converted to pixels, used both as the requested image size in the URL and as the
		// display size.
		int size = DisplayUtil.dpToPx(activity, 80);
		activity.imageLoader.display(activity, ApiClient.buildImageUrl(activity, item.picUrl, size, size), pic,
				activity.placeholder, size, size, null, 0);
		convertView.setOnClickListener(new ItemOpener(item));
		return convertView;
	}

	/** opens the item's action */
	private final class ItemOpener implements View.OnClickListener {
		private WeShopItem item;

		ItemOpener(WeShopItem item) {
			this.item = item;
		}

		@Override
		public final void onClick(View v) {
			if (item.action != null) {
				ActionLauncher.launch(activity, item.action, null);
			}
		}
	}
}
