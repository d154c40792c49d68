/*
 * View holder for the summary row's five text views, null until assigned after inflation.
 */
package unnamed;

import android.widget.TextView;

/** Views of the summary row of the order detail. */
final class OrderSummaryHolder {
	TextView priceTitleView;
	TextView priceValueView;
	TextView creditTitleView;
	TextView creditValueView;
	TextView summaryView;

	OrderSummaryHolder(WeShopOrderDetailAdapter adapter) {
	}
}
