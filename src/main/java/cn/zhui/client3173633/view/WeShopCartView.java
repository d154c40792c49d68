/*
 * Shows the cart rows as a list, fetched on a worker thread. Only the Context constructor starts a
 * load, and only when the context is a BaseActivity; the layout constructor leaves loading to an
 * explicit load call. A failed status or any exception shows a message and leaves the adapter
 * unset.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import cn.zhui.client3173633.BaseActivity;

import unnamed.ActionLauncher;
import unnamed.JsonResponse;
import unnamed.OrderApi;
import unnamed.ResultStatus;
import unnamed.WeShopCartAdapter;

/**
 * Shopping cart (action type 241): the user's cart rows, loaded when the page opens.
 */
public class WeShopCartView extends ListView {
	public WeShopCartView(Context context) {
		super(context);
		if (context instanceof BaseActivity) {
			load((BaseActivity) context);
		}
	}

	public WeShopCartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(final BaseActivity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final JsonResponse cart = OrderApi.getCart(activity);
					ResultStatus status = new ResultStatus(cart.getObject("StatusInfo"));
					if (!status.success) {
						ActionLauncher.showMessage(activity, status.message, status);
						return;
					}
					// View.post runs the adapter change on the UI thread.
					post(new Runnable() {
						@Override
						public void run() {
							setAdapter(new WeShopCartAdapter(WeShopCartView.this, cart.getArray("Items")));
						}
					});
				} catch (Exception e) {
					ActionLauncher.showMessage(activity, e.getMessage(), null);
				}
			}
		}).start();
	}
}
