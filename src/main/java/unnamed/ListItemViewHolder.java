/*
 * Holds a list row's child views, so ListItemAdapter looks them up only when the row is inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.view.MListView;

public final class ListItemViewHolder {
	ImageView icon;
	TextView title;
	TextView detail;
	TextView extra;
	TextView badge;
	ImageView thumbnail;
	TextView footer;

	ListItemViewHolder(MListView listView) {

	}
}
