/*
 * Plain holder for one grid cell's icon, title and badge views; the adapter argument is not
 * stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a grid cell.
 */
final class IconViewHolder {
    ImageView icon;
    TextView title;
    TextView badge;

    IconViewHolder(IconGridAdapter adapter) {
    }
}
