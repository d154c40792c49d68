/*
 * Fetches one order's detail on a worker thread and fills a full-size ListView with a
 * WeShopOrderDetailAdapter. load creates the ListView, starts the fetch and posts the outcome to
 * the main thread through handler. bindData runs there and needs the ListView that load made. The
 * Context-only constructor calls load itself when the host is a BaseActivity with an actionItem,
 * while the AttributeSet constructor leaves the caller to call load.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3173633.BaseActivity;

import unnamed.OrderApi;
import unnamed.WeShopOrderDetail;
import unnamed.WeShopOrderDetailAdapter;

/**
 * One order's detail: its product rows and the totals row. Loaded for the host action's actionParam.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity activity;
	private ListView listView;
	private Handler handler = new Handler(Looper.getMainLooper());

	public WeShopOrderDetailPage(Context context) {
		super(context);
		if (context instanceof BaseActivity && ((BaseActivity) context).actionItem != null) {
			load((BaseActivity) context, ((BaseActivity) context).actionItem.actionParam);
		}
	}

	public WeShopOrderDetailPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the detail on a worker thread, then shows it. */
	public void load(final BaseActivity activity, final String actionParam) {
		this.activity = activity;
		listView = new ListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final WeShopOrderDetail detail = OrderApi.getOrderDetail(activity, actionParam);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A reply whose status is not successful is shown as a message with
							// its status, and the list stays empty.
							if (detail.status.success) {
								bindData(detail);
							} else {
								activity.showMessage(detail.status.message, detail.status);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A thrown exception reaches the user as its message only, with no
							// status.
							activity.showMessage(e.getMessage(), null);
						}
					});
				}
			}
		}).start();
	}

	/** UI thread: shows detail */
	public void bindData(WeShopOrderDetail detail) {
		listView.setAdapter(new WeShopOrderDetailAdapter(this, activity, detail));
	}
}
