/*
 * Fetches an order list in the background and then shows it in one of three ways. The constructor
 * shows a LoadingDialog at once. doInBackground calls OrderApi.getOrderList with the action's
 * param and returns either the list or the caught exception. onPostExecute then dismisses the
 * dialog and either reports the exception through ActionLauncher.showMessage or shows the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.component.LayoutRelative;
import cn.zhui.client3173633.view.WeShopMyOrderView;

/**
 * Opens the order list (action type 232, actionParam "FilterType=n") as the other tasks open their
 * screens: mode 0 starts BaseActivity, mode 1 starts it for result 60234, a negative mode adds the
 * view to container. The orders of the item's filter are fetched first.
 */
public final class RequestTask extends AsyncTask {
	private final Context context;
	private final ActionItem actionItem;
	private final int mode;
	private final InnerItem innerItem;
	private final LayoutRelative container;
	private final RelativeLayout.LayoutParams layoutParams;
	private final LoadingDialog loadingDialog;

	public RequestTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams lp) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = lp;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return OrderApi.getOrderList(this.context, this.actionItem.actionParam);
		} catch (Exception e) {
			// Returning the exception as the result carries it to onPostExecute, which can then
			// show its message.
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		this.loadingDialog.dismiss();
		if (result instanceof Exception) {
			ActionLauncher.showMessage((Activity) this.context, ((Exception) result).getMessage(), null);
			return;
		}
		// Negative mode: the list is bound into a new WeShopMyOrderView, which is added to the
		// given container with the stored layout params; no activity is started.
		if (this.mode < 0) {
			WeShopMyOrderView view = new WeShopMyOrderView(this.context);
			view.setLayoutParams(this.layoutParams);
			view.bindData((BaseActivity) this.context, (WeShopOrderList) result);
			this.container.addView(view);
			return;
		}
		Intent intent = new Intent(this.context, BaseActivity.class);
		intent.putExtra("OrderList", (WeShopOrderList) result);
		intent.putExtra("ActionItem", this.actionItem);
		intent.putExtra("ZID", this.actionItem.zid);
		intent.putExtra("ActionID", this.actionItem.actionId);
		intent.putExtra("SourceID", this.actionItem.sourceId);
		intent.putExtra("ActionParam", this.actionItem.actionParam);
		intent.putExtra("InnerItem", this.innerItem);
		// Without keepInStack, the started activity is not kept in the back stack once the user
		// leaves it.
		if (!this.actionItem.keepInStack) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		// Any mode other than 0 or 1 builds the intent but starts nothing.
		if (this.mode == 0) {
			this.context.startActivity(intent);
		} else if (this.mode == 1) {
			((Activity) this.context).startActivityForResult(intent, 60234);
		}
	}
}
