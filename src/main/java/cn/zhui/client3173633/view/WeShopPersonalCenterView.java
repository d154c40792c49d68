/*
 * Builds the personal-centre page from a HomePageResult and can rebuild it from the server.
 * setData stores the activity and action and hands the page to PersonalCenterParent.
 * setNeedRefresh marks the view for a reload. The next time the window becomes visible, a worker
 * thread fetches page 1 with 20 entries for the same actionParam and posts setData back to the UI
 * thread.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HomePageResult;
import unnamed.PersonalCenterParent;

/**
 * Personal centre: a header and entry rows (built by PersonalCenterParent). After an entry was
 * opened, the page reloads when it shows again.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private boolean needRefresh;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.personal_center, this);
	}

	public void setData(BaseActivity activity, ActionItem actionItem, HomePageResult homePage) {
		this.activity = activity;
		this.actionItem = actionItem;
		new PersonalCenterParent(activity, this).bind(homePage);
	}

	public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
		view.needRefresh = needRefresh;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE && this.needRefresh && this.activity != null) {
			// The flag is cleared before the thread starts, so another visibility change cannot
			// start a second reload for the same mark. A null activity means setData never ran, so
			// there is nothing to reload.
			this.needRefresh = false;
			new Thread(new Reload()).start();
		}
	}

	// reloads the page off the UI thread, then rebuilds it
	private final class Reload implements Runnable {
		@Override
		public void run() {
			try {
				final HomePageResult page = ApiClient.getHomePage(activity, actionItem.actionParam, 1, 20);
				// A failed status leaves the current page as it is, and an exception is only
				// printed.
				if (page.status.success) {
					post(new Runnable() {
						@Override
						public void run() {
							setData(activity, actionItem, page);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
