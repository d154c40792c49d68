/*
 * Shows the user centre: inflates its layout, wires the settings, info and four order-filter rows
 * to listener objects, and starts ProgressUpdateTask to grow the progress bar step by step. The
 * listeners and the task get this view and reach its private state only through the static
 * accessors below. pageType is written back by listeners, hideAccount is read by the options
 * listener, and setProgress is the task's hook for each published step.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OptionListClickListener;
import unnamed.ProgressUpdateTask;
import unnamed.UserInfoActionListener;

/**
 * User centre: order shortcuts (FilterType 3/4/5/8), "my info", settings (OptionListActivity) and
 * a progress bar. Hosted by a BaseActivity (the context it is made with).
 */
public class WeShopUserInfoView extends LinearLayout {
	// "1" hides the account row of the options, "0" shows it, anything else leaves the default
	private String hideAccount = "";
	// the page last opened from here (232 orders, 241 info)
	private int pageType;
	/**
	 * The bar whose layout height setProgress changes; it is found once, right after inflation,
	 * because setProgress has no other way to reach it.
	 */
	private final View progressBar;

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflates into this view itself, so findViewById below finds the rows directly, and every
		// listener is bound to this same view.
		inflate(context, R.layout.weshop_userinfo, this);
		this.progressBar = findViewById(R.id.userinfo_progress);
		findViewById(R.id.userinfo_settings).setOnClickListener(new OptionListClickListener(this));
		findViewById(R.id.userinfo_info).setOnClickListener(new UserInfoActionListener(this));
		findViewById(R.id.userinfo_filter3).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.userinfo_filter4).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.userinfo_filter5).setOnClickListener(new FilterType5ClickListener(this));
		findViewById(R.id.userinfo_filter8).setOnClickListener(new FilterType8ClickListener(this));
		// the bar grows to its full height, 10 px a step
		new ProgressUpdateTask(this).execute(getResources().getDimensionPixelSize(R.dimen.userinfo_progress_height), 10);
	}

	/**
	 * Casts the context, so a view built with a context that is not a BaseActivity throws
	 * ClassCastException here rather than in the constructor.
	 */
	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return (BaseActivity) view.getContext();
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.hideAccount;
	}

	/**
	 * Lets a listener record which page it opened, as 232 or 241.
	 */
	public static void setPageType(WeShopUserInfoView view, int type) {
		view.pageType = type;
	}

	// grows the progress bar by delta px (ProgressUpdateTask publishes steps)
	public static void setProgress(WeShopUserInfoView view, int delta) {
		// Each call adds delta to the current height, so a bar at 30 px given 10 becomes 40 px;
		// the params must be set again for the change to be laid out.
		ViewGroup.LayoutParams lp = view.progressBar.getLayoutParams();
		lp.height += delta;
		view.progressBar.setLayoutParams(lp);
	}
}
