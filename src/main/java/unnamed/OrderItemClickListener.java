/*
 * Row click handler that launches the order line's product action through ActionLauncher, with the
 * adapter's activity as the context.
 */
package unnamed;

import android.view.View;

/** Row click of an order line: opens its product. */
final class OrderItemClickListener implements View.OnClickListener {
	private WeShopOrderDetailAdapter adapter;
	private OrderObject order;

	OrderItemClickListener(WeShopOrderDetailAdapter adapter, OrderObject order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Summary rows have no product, so a click on them does nothing.
		if (order.product != null) {
			ActionLauncher.launch(adapter.activity, order.product, null);
		}
	}
}
