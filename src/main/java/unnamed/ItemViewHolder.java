/*
 * Holds the icon and label views of one recycled bar cell, together with the adapter that created
 * it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cell of the image viewer's bar.
 */
final class ItemViewHolder {
	final ItemAdapter adapter;
	ImageView icon;
	TextView label;

	ItemViewHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}
}
