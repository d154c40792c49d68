/*
 * Opens the first action of an order row when its first action button is tapped.
 */
package unnamed;

import android.view.View;

/** First action button of an order row: opens actions[0]. */
final class ActionButtonClickListener implements View.OnClickListener {
	private WeShopOrderDetailAdapter adapter;
	private OrderObject order;

	ActionButtonClickListener(WeShopOrderDetailAdapter adapter, OrderObject order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Assumes the order has at least one action and that it is an ActionItem; no inner item is
		// passed.
		ActionLauncher.launch(adapter.activity, (ActionItem) order.actions.get(0), null);
	}
}
