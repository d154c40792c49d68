/*
 * Turns a JSON array of cart entries into list rows built in code. The first time a position has
 * no row, getView builds one: a horizontal layout holding a left part with a check icon and a
 * thumbnail, and a vertical right column of seven texts. It keeps all these views in a
 * WeShopCartItemHolder stored as the row's tag and refills them from the entry on every call. The
 * thumbnail is fetched through the activity's image loader from a URL that ApiClient builds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopCartView;

import org.json.JSONArray;
import org.json.JSONObject;

/** Cart rows (JSON: stubs/README.md, WsCartList), each kept in a WeShopCartItemHolder. */
public final class WeShopCartAdapter extends BaseAdapter {
	private WeShopCartView view;
	private JSONArray items;

	public WeShopCartAdapter(WeShopCartView view, JSONArray items) {
		this.view = view;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return items.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// The view's context must be a BaseActivity, because its imageLoader is used; any other
		// context throws ClassCastException.
		BaseActivity activity = (BaseActivity) view.getContext();
		WeShopCartItemHolder h;
		// Recycled rows skip building and reuse the holder from their tag, which holds only for
		// rows this adapter made.
		if (row == null) {
			h = new WeShopCartItemHolder(view);
			LinearLayout layout = new LinearLayout(activity);
			layout.addView(h.leftLayout = new LinearLayout(activity));
			layout.addView(h.rightLayout = new LinearLayout(activity));
			h.rightLayout.setOrientation(LinearLayout.VERTICAL);
			h.leftLayout.addView(h.checkIcon = new ImageView(activity));
			// The thumbnail is 128 by 128 pixels, given as the layout width and height.
			h.leftLayout.addView(h.thumbnail = new ImageView(activity), 128, 128);
			// The order of these calls fixes the order of the right column from top to bottom:
			// badge, title, subtitle, price, count, status, footer.
			h.badgeText = text(h);
			h.titleText = text(h);
			h.subtitleText = text(h);
			h.priceText = text(h);
			h.countText = text(h);
			h.statusText = text(h);
			h.footerText = text(h);
			row = layout;
			row.setTag(h);
		}
		h = (WeShopCartItemHolder) row.getTag();
		// Every entry must be a JSON object; otherwise optJSONObject gives null and the next line
		// throws NullPointerException.
		JSONObject item = items.optJSONObject(position);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.optString("ImageUrl"), 0), h.thumbnail, 0,
				0, null, 0);
		// A missing or false Checked shows the empty checkbox.
		h.checkIcon.setImageResource(item.optBoolean("Checked") ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
		h.titleText.setText(item.optString("Title"));
		h.subtitleText.setText(item.optString("Description"));
		h.priceText.setText(item.optString("Price"));
		// Count 3 shows as x3, and a missing Count shows x0.
		h.countText.setText("x" + item.optInt("Count"));
		h.footerText.setText(item.optString("Footer"));
		h.statusText.setText(item.optString("Status"));
		h.badgeText.setText(item.optString("Badge"));
		// The badge takes no room when Badge is missing or empty, so the title moves to the top.
		h.badgeText.setVisibility(item.optString("Badge").length() > 0 ? View.VISIBLE : View.GONE);
		return row;
	}

	/** a new text below the others on the right */
	private static TextView text(WeShopCartItemHolder h) {
		// The new text is appended, so its place in the column follows the order of the calls.
		TextView text = new TextView(h.rightLayout.getContext());
		h.rightLayout.addView(text);
		return text;
	}
}
