/*
 * Shows an order to be submitted with a quantity the user can change, and lets the submit button
 * run the order's submit action with that quantity. load inflates the form, seeds the quantity
 * from actionParam and fetches the order on a worker thread. The main-thread handler passes a
 * successful reply to bindData, which enables submit only when the order has a submit action.
 * Tapping the quantity text opens a MyRange dialog. getOrderInfo writes the current quantity into
 * the submit action's parameters, so bindData must have run first or it throws on a null
 * orderInfo.
 */
package cn.zhui.client3173633.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.MyRange;

import unnamed.OrderApi;
import unnamed.OrderInfo;
import unnamed.RangeDialogClickListener;
import unnamed.SubmitClickListener;
import unnamed.SubmitInfo;

/**
 * Order submit page (action type 230; actionParam carries SkuID and BuyCount): the order, a quantity
 * chosen in a dialog, and a submit button that launches the order's submit action.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private OrderInfo orderInfo;
	/** the submit action's query without the quantity */
	private String submitParam;
	private SubmitInfo submitInfo = new SubmitInfo();
	private TextView rangeView;
	private Handler handler = new Handler(Looper.getMainLooper());

	public WeShopOrderSubmitView(Context context) {
		super(context);
		if (context instanceof BaseActivity && ((BaseActivity) context).actionItem != null) {
			load((BaseActivity) context, ((BaseActivity) context).actionItem.actionParam);
		}
	}

	public WeShopOrderSubmitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the order for actionParam, then shows it. */
	public void load(final BaseActivity activity, final String actionParam) {
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.we_shop_order_submit, this, true);
		rangeView = (TextView) findViewById(R.id.we_shop_submit_range);
		rangeView.setOnClickListener(this);
		// Submit stays disabled until bindData has a loaded order, so it cannot fire while
		// orderInfo is still null.
		findViewById(R.id.we_shop_submit_button).setEnabled(false);
		// The quantity shows at once from actionParam, before the order arrives.
		submitInfo.range = buyCount(actionParam);
		rangeView.setText(String.format(getResources().getString(R.string.we_shop_range), submitInfo.range));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final OrderInfo info = OrderApi.getOrderInfo(activity, actionParam);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (info.status.success) {
								bindData(info);
							} else {
								activity.showMessage(info.status.message, info.status);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							activity.showMessage(e.getMessage(), null);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Reads BuyCount from the query and clamps it to at least 1. "SkuID=5&BuyCount=3&x=1" gives 3
	 * and "BuyCount=0" gives 1. A null string, a missing key or a non-number such as
	 * "BuyCount=abc" also gives 1.
	 */
	private static int buyCount(String actionParam) {
		int at = actionParam == null ? -1 : actionParam.indexOf("BuyCount=");
		if (at < 0) {
			return 1;
		}
		String rest = actionParam.substring(at + "BuyCount=".length());
		int end = rest.indexOf('&');
		try {
			return Math.max(1, Integer.parseInt(end < 0 ? rest : rest.substring(0, end)));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** UI thread: shows the loaded order */
	public void bindData(OrderInfo info) {
		orderInfo = info;
		// An order with no submit action gets an empty base, so getOrderInfo still has a string to
		// build on.
		submitParam = info.submitAction == null ? "" : info.submitAction.actionParam;
		((TextView) findViewById(R.id.we_shop_submit_title)).setText(info.title);
		((TextView) findViewById(R.id.we_shop_submit_price)).setText(info.price);
		View submit = findViewById(R.id.we_shop_submit_button);
		submit.setEnabled(info.submitAction != null);
		submit.setOnClickListener(new SubmitClickListener(this));
	}

	/** quantity text: dialog with a MyRange */
	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.we_shop_range_dialog);
		MyRange range = (MyRange) dialog.findViewById(R.id.we_shop_range_picker);
		// The picker's maximum is set only for a loaded order with a positive maxCount; otherwise
		// it is left as MyRange sets it.
		if (orderInfo != null && orderInfo.maxCount > 0) {
			range.setMax(orderInfo.maxCount);
		}
		// The picker opens at the quantity currently chosen.
		MyRange.getInput(range).setText(String.valueOf(submitInfo.range));
		dialog.findViewById(R.id.we_shop_range_ok).setOnClickListener(new RangeDialogClickListener(this, dialog, range));
		dialog.show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView v) {
		return v.activity;
	}

	/** the order; its submit action carries the chosen quantity */
	public static OrderInfo getOrderInfo(WeShopOrderSubmitView v) {
		// The parameter is rebuilt from the saved base on every call, so repeated calls do not
		// stack quantities: base "SkuID=5" with quantity 3 gives "SkuID=5&BuyCount=3".
		if (v.orderInfo.submitAction != null) {
			v.orderInfo.submitAction.actionParam = v.submitParam + "&BuyCount=" + v.submitInfo.range;
		}
		return v.orderInfo;
	}

	public static SubmitInfo getSubmitInfo(WeShopOrderSubmitView v) {
		return v.submitInfo;
	}

	public static TextView getRangeView(WeShopOrderSubmitView v) {
		return v.rangeView;
	}
}
