/*
 * Shows a list of orders handed over by bindData, or only a notice text when the list is empty;
 * each row is the order's toString() from an ArrayAdapter. A tap passes the tapped order through a
 * WeShopMyOrderViewHolder. showOrder launches the order's action with the activity stored by
 * bindData, so bindData must run before any tap.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;

import unnamed.ActionLauncher;
import unnamed.WeShopMyOrderViewHolder;
import unnamed.WeShopOrder;
import unnamed.WeShopOrderList;

/**
 * My orders (action type 232): a list of orders; tapping one opens its action (the order detail).
 * The caller that loaded the list hands it over with bindData.
 */
public class WeShopMyOrderView extends LinearLayout implements AdapterView.OnItemClickListener {
	private BaseActivity activity;
	private WeShopOrderList orders;

	public WeShopMyOrderView(Context context) {
		super(context);
	}

	public WeShopMyOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindData(BaseActivity activity, WeShopOrderList orders) {
		this.activity = activity;
		this.orders = orders;
		setOrientation(VERTICAL);
		// An empty list gets only the notice and no ListView, so onItemClick can never fire for
		// it.
		if (orders.orders.size() == 0) {
			TextView empty = new TextView(activity);
			empty.setText(R.string.we_shop_my_orders_empty);
			addView(empty);
			return;
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<WeShopOrder>(activity, android.R.layout.simple_list_item_1, orders.orders));
		list.setOnItemClickListener(this);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes orders.orders directly, which holds because the adapter wraps that same
		// list.
		new WeShopMyOrderViewHolder(this).showOrder(orders.orders.get(position));
	}

	/** opens the order's action */
	public void showOrder(WeShopOrder order) {
		// An order without an action is ignored, so tapping it does nothing.
		if (order.action != null) {
			ActionLauncher.launch(activity, order.action, null);
		}
	}
}
