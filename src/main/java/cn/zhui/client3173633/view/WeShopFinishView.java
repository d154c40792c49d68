/*
 * Fills a centered linear layout with a finish label, registers a result listener with the host,
 * and puts a confirm button into the activity's title bar. The one-argument constructor binds
 * itself when its context is a BaseActivity. The XML constructor leaves binding to a later
 * bindData call. Clicking the button runs the done listener and then finishes the activity.
 */
package cn.zhui.client3173633.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;

import unnamed.FinishClickListener;
import unnamed.FinishResultListener;
import unnamed.TitleButtonListener;

/**
 * "Order complete" page: leaving it by the back key or the title bar's done button returns result 1.
 */
public class WeShopFinishView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private TitleButtonListener doneListener;

	public WeShopFinishView(Context context) {
		super(context);
		if (context instanceof BaseActivity) {
			bindData((BaseActivity) context);
		}
	}

	public WeShopFinishView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call adds another label and replaces the listeners, so it should run once per view. The
	 * title falls back to an empty string when the host has no action item.
	 */
	public void bindData(BaseActivity activity) {
		this.activity = activity;
		setGravity(Gravity.CENTER);
		TextView text = new TextView(activity);
		text.setText(R.string.we_shop_finish);
		addView(text);
		doneListener = new FinishClickListener(this);
		activity.setResultListener(new FinishResultListener(this));
		Button done = new Button(activity);
		done.setText(R.string.sure);
		done.setOnClickListener(this);
		activity.setTitleBar(activity.actionItem != null ? activity.actionItem.title : "", done);
	}

	/** title bar button */
	@Override
	public void onClick(View v) {
		// The listener runs before finish, while the activity is still open.
		doneListener.onClick();
		activity.finish();
	}

	public static Activity getActivity(WeShopFinishView v) {
		return v.activity;
	}
}
