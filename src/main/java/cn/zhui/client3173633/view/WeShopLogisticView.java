/*
 * Builds a tab row, a trace list and a countdown label, then clicks the first tab. That tab's
 * listener loads the parcel's trace while a progress dialog shows. Tab listeners and the list
 * adapter reach the host, dialog, handler, date format, stored year, month and day, and the views
 * through static accessors. showSelectedTab recolours the tabs from each ActionItem's selected
 * flag, and showMessage reports a message in an alert.
 */
package cn.zhui.client3173633.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.LogisticAdapter;
import unnamed.LogisticAlertDismissListener;
import unnamed.LogisticItemClickListener;

/**
 * Logistics trace: one tab a parcel (ActionItem, its actionParam queries the trace), the events with
 * date headings, and how long the parcel has not moved. Hosted by BaseActivity; the tabs are the
 * host's action item's items (one a parcel), else the item itself.
 */
public class WeShopLogisticView extends LinearLayout {
	/**
	 * Set in bindData; the static accessors and showMessage rely on it, so they need bindData to
	 * have run.
	 */
	private BaseActivity activity;
	private LinearLayout tabRow;
	private ListView listView;
	private TextView countdownView;
	private LogisticAdapter adapter;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Pattern yyyy-MM-dd HH:mm:ss, shared with the adapter and listeners through getDateFormat.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * year, month and day are only set and read through the static accessors; this class never
	 * uses them itself.
	 */
	private int year;
	private int month;
	private int day;

	public WeShopLogisticView(Context context) {
		super(context);
		// Binds only when the host has an action item; otherwise the view stays empty until
		// bindData is called.
		if (context instanceof BaseActivity && ((BaseActivity) context).actionItem != null) {
			ActionItem item = ((BaseActivity) context).actionItem;
			List tabs = new ArrayList();
			tabs.add(item);
			// Example: an item with three sub-items gives three tabs, while an item with null or
			// empty items gives one tab, the item itself.
			bindData((BaseActivity) context, item.items != null && item.items.size() > 0 ? item.items : tabs);
		}
	}

	public WeShopLogisticView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Builds the tab row from tabs (ActionItem) and loads the first tab's trace. */
	public void bindData(BaseActivity activity, List tabs) {
		this.activity = activity;
		setOrientation(VERTICAL);
		// attachToRoot true adds the layout's views to this view, so the findViewById calls below
		// find them.
		LayoutInflater.from(activity).inflate(R.layout.we_shop_logistic, this, true);
		tabRow = (LinearLayout) findViewById(R.id.we_shop_logistic_tabs);
		listView = (ListView) findViewById(R.id.we_shop_logistic_list);
		countdownView = (TextView) findViewById(R.id.we_shop_logistic_countdown);
		// Starts with an empty list, so no rows show until a trace is loaded into the adapter.
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		listView.setAdapter(adapter);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.wc_logistic_loading));
		for (int i = 0; i < tabs.size(); i++) {
			TextView tab = new TextView(activity);
			tab.setGravity(Gravity.CENTER);
			tab.setText(((ActionItem) tabs.get(i)).title);
			tab.setOnClickListener(new LogisticItemClickListener(this, tabs, (ActionItem) tabs.get(i)));
			// Width 0 with weight 1 splits the row evenly; with two tabs, each takes half.
			tabRow.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		if (tabs.size() > 0) {
			// performClick runs the first tab's listener as if tapped, so its trace loads at once.
			// With no tabs, nothing loads.
			tabRow.getChildAt(0).performClick();
		}
	}

	/** Marks the selected tab (ActionItem.selected) and shows the loading dialog for its trace. */
	public void showSelectedTab(List items, ViewGroup row) {
		// Stops at the shorter of items and row children, so neither is indexed past its end.
		// Unselected tabs get a fixed grey.
		for (int i = 0; i < items.size() && i < row.getChildCount(); i++) {
			((TextView) row.getChildAt(i)).setTextColor(((ActionItem) items.get(i)).selected
					? getResources().getColor(R.color.wc_logistic_tab_selected) : Color.parseColor("#444649"));
		}
		// The dialog is only opened here; closing it is left to code that gets it through
		// getProgressDialog.
		progressDialog.show();
	}

	public static ViewGroup getTabRow(WeShopLogisticView view) {
		return view.tabRow;
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static ProgressDialog getProgressDialog(WeShopLogisticView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}

	public static DateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static int getYear(WeShopLogisticView view) {
		return view.year;
	}

	public static int getMonth(WeShopLogisticView view) {
		return view.month;
	}

	public static int getDay(WeShopLogisticView view) {
		return view.day;
	}

	public static void setYear(WeShopLogisticView view, int value) {
		view.year = value;
	}

	public static void setMonth(WeShopLogisticView view, int value) {
		view.month = value;
	}

	public static void setDay(WeShopLogisticView view, int value) {
		view.day = value;
	}

	public static Resources getResources(WeShopLogisticView view) {
		return view.getResources();
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static TextView getCountdownView(WeShopLogisticView view) {
		return view.countdownView;
	}

	public static ListView getListView(WeShopLogisticView view) {
		return view.listView;
	}

	/** alert with the server's message */
	public static void showMessage(WeShopLogisticView view, Resources resources, String message) {
		// Uses the stored activity as the dialog's context, so bindData must have run. The title
		// and button text come from the given resources.
		new AlertDialog.Builder(view.activity).setTitle(resources.getString(R.string.prompt)).setMessage(message)
				.setPositiveButton(resources.getString(R.string.sure), new LogisticAlertDismissListener(view)).show();
	}
}
