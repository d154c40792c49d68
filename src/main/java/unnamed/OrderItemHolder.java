/*
 * View holder: plain package-level fields for one product row's views, null until they are
 * assigned after the row is inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a product row of the order detail. */
final class OrderItemHolder {
	ImageView imageView;
	TextView titleView;
	TextView descriptionView;
	TextView priceView;
	TextView statusView;
	TextView quantityView;
	TextView firstActionButton;
	TextView secondActionButton;

	OrderItemHolder(WeShopOrderDetailAdapter adapter) {
	}
}
