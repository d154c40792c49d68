/*
 * Launches the order's second action, with the adapter's activity as context, when the button is
 * tapped. The order must hold at least two actions, or get(1) throws.
 */
package unnamed;

import android.view.View;

/** Second action button of an order row: opens actions[1]. */
final class SecondActionButtonClickListener implements View.OnClickListener {
	private WeShopOrderDetailAdapter adapter;
	private OrderObject order;

	SecondActionButtonClickListener(WeShopOrderDetailAdapter adapter, OrderObject order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(adapter.activity, (ActionItem) order.actions.get(1), null);
	}
}
