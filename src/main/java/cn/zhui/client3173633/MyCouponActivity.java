/*
 * Shows the user's coupons in a pull-to-refresh list. Page state lives here (currentPage,
 * pageCount, totalCount, pageResponse and the coupons list), and worker tasks read and replace it
 * through the static accessors; CouponHandler, created here, is the handler that refresh and
 * load-more post to. Both set currentPage before posting, and showCoupons rebuilds or updates the
 * adapter and ends both list animations. Redeeming shows a key dialog, runs CouponDrawTask behind
 * a progress dialog and can show the drawn coupon.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhui.client3173633.component.XListView;

import java.util.ArrayList;

import unnamed.CouponAdapter;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponDrawTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DismissDialogClickListener;
import unnamed.DismissDialogListener;

/**
 * My coupons: a paged list (20 a page) with pull-down refresh and load more, an empty view and a
 * redeem button that exchanges a coupon key.
 */
public class MyCouponActivity extends Activity implements XListView.IXListViewListener, View.OnClickListener {
	private CouponHandler handler;
	private XListView listView;
	private View emptyView;
	private ProgressDialog progressDialog;
	/**
	 * Starts empty; setCoupons may replace the whole list, and showCoupons passes whichever list
	 * is current to a new adapter.
	 */
	private ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
	private CouponListResponse pageResponse;
	private CouponAdapter adapter;
	/**
	 * Counts from 1; onRefresh and refreshCoupons reset it to 1, and onLoadMore adds 1.
	 */
	private int currentPage = 1;
	private int pageCount;
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon);
		handler = new CouponHandler(this);
		listView = (XListView) findViewById(R.id.my_coupon_list);
		emptyView = findViewById(R.id.my_coupon_empty);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setXListViewListener(this);
		findViewById(R.id.my_coupon_redeem).setOnClickListener(this);
		// Built once and reused for every redeem; back can cancel it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.coupon_redeeming));
		progressDialog.setCancelable(true);
		// The first load starts at once, from page 1.
		refreshCoupons(this);
	}

	/** redeem button: dialog asking for the coupon key */
	@Override
	public void onClick(View v) {
		// A fresh dialog on every tap; OK passes the typed key and the dialog to
		// CouponRedeemClickListener, and Cancel dismisses it.
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_redeem);
		dialog.setContentView(R.layout.coupon_redeem_dialog);
		EditText input = (EditText) dialog.findViewById(R.id.coupon_redeem_key);
		dialog.findViewById(R.id.coupon_redeem_ok).setOnClickListener(new CouponRedeemClickListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_redeem_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onRefresh() {
		// The reset happens before the post, so the runnable loads page 1.
		currentPage = 1;
		handler.post(new CouponRefreshRunnable(this));
	}

	@Override
	public void onLoadMore() {
		// Incremented before the post, so the runnable asks for the next page, e.g. 2 becomes 3.
		currentPage++;
		handler.post(new CouponReloadRunnable(this));
	}

	public static Context getActivityContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static XListView getCouponListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}

	public static ArrayList<CouponItem> getCoupons(MyCouponActivity a) {
		return a.coupons;
	}

	public static void setCoupons(MyCouponActivity a, ArrayList<CouponItem> coupons) {
		a.coupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static int getPageCount(MyCouponActivity a) {
		return a.pageCount;
	}

	public static void setPageCount(MyCouponActivity a, int count) {
		a.pageCount = count;
	}

	public static void setTotalCount(MyCouponActivity a, int count) {
		a.totalCount = count;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity a) {
		return a.pageResponse;
	}

	public static void setPageResponse(MyCouponActivity a, CouponListResponse response) {
		a.pageResponse = response;
	}

	public static ProgressDialog getProgressDialog(MyCouponActivity a) {
		return a.progressDialog;
	}

	/** Redeems a coupon key on a worker thread. */
	public static void drawCoupon(MyCouponActivity a, String key) {
		// Shown on the calling thread before the worker starts, so it covers the whole request.
		a.progressDialog.show();
		new Thread(new CouponDrawTask(a, key)).start();
	}

	/** Shows the coupon just redeemed; closing the dialog reloads the list. */
	public static void showDrawnCoupon(MyCouponActivity a, CouponItem coupon) {
		Dialog dialog = new Dialog(a);
		dialog.setTitle(R.string.coupon_drawn);
		dialog.setContentView(R.layout.coupon_drawn_dialog);
		// A null coupon still shows the dialog, with the layout's own texts.
		if (coupon != null) {
			((TextView) dialog.findViewById(R.id.coupon_drawn_title)).setText(coupon.title);
			((TextView) dialog.findViewById(R.id.coupon_drawn_description)).setText(coupon.description);
		}
		Button close = (Button) dialog.findViewById(R.id.coupon_drawn_close);
		close.setOnClickListener(new DismissDialogClickListener(a, dialog));
		dialog.show();
	}

	/** Reloads from page 1. */
	public static void refreshCoupons(MyCouponActivity a) {
		a.currentPage = 1;
		// Page 1 also makes showCoupons build a new adapter.
		loadCoupons(a);
	}

	/** Loads the current page on a worker thread. */
	public static void loadCoupons(MyCouponActivity a) {
		new Thread(new CouponPageLoadTask(a)).start();
	}

	/** UI thread: shows the loaded coupons. */
	public static void showCoupons(MyCouponActivity a) {
		// The list is made visible and the empty view hidden on every call, even when the list is
		// empty.
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		// No adapter yet, or page 1, means a new adapter over the current coupons list, so
		// refreshed rows replace the old ones; for later pages the same adapter is told the data
		// changed, e.g. after loading page 2.
		if (a.adapter == null || a.currentPage == 1) {
			a.adapter = new CouponAdapter(a, a, a.coupons);
			a.listView.setAdapter(a.adapter);
		} else {
			a.adapter.notifyDataSetChanged();
		}
		// Both are stopped, whichever gesture started the load.
		a.listView.stopRefresh();
		a.listView.stopLoadMore();
	}
}
