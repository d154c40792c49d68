/*
 * AsyncTask that loads one shop location's detail by shopId, then either opens it in a new
 * BaseActivity or adds it inline to a layout. The constructor creates and shows a loading dialog,
 * so it must run on the UI thread; context must be an Activity, because it is cast to one.
 * doInBackground calls loadShopDetail. onPostExecute then picks the outcome by mode: 0 starts the
 * activity, 1 starts it for a result with 60234, and a negative value adds a
 * WeShopAroundDetailView to the given layout. A null result, or one with no detail, shows the
 * net_error message instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutRelative;
import cn.zhui.client3173633.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask<Object, Object, Object> {
	private Context context;
	private int mode;
	private LoadingDialog loadingDialog;
	private Intent intent;
	private ActionItem action;
	/**
	 * This stays null unless the request succeeds and is returned as-is, so a missing network or a
	 * thrown error reaches onPostExecute as null.
	 */
	private ShopDetailResult shopDetail;
	private InnerItem innerItem;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private int shopId;

	@Override
	protected Object doInBackground(Object[] params) {
		// 请求加载商圈的详情
		return loadShopDetail();
	}

	@Override
	protected void onPostExecute(Object result) {
		ShopDetailResult detail = (ShopDetailResult) result;
		if (detail == null || detail.detail == null) {
			// 为空的处理
			ActionLauncher.showMessage((Activity) context, context
					.getString(R.string.net_error), null);
		} else {
			// With mode 2 or higher the intent is built but neither launch branch below matches,
			// so nothing opens.
			if (mode >= 0) {
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...."
						+ action.type);
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...."
						+ detail);

				intent = new Intent(this.context, BaseActivity.class);
				// 装载商圈店铺详情
				intent.putExtra("AroundShopDetail", detail.detail);
				// 装载Action
				intent.putExtra("ActionItem", action);

				intent.putExtra("ZID", action.zid);
				// actionID
				intent.putExtra("ActionID", action.actionId);
				// sourceID
				intent.putExtra("SourceID", action.sourceId);
				// actionParam
				intent.putExtra("ActionParam", action.actionParam);
				// innerItem
				intent.putExtra("InnerItem", this.innerItem);

				// When keepInStack is false, FLAG_ACTIVITY_NO_HISTORY keeps the detail screen out
				// of the back stack once the user leaves it.
				if (!action.keepInStack) {
					// 1073741824 --> Intent.FLAG_ACTIVITY_NO_HISTORY
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}

				if (this.mode == 0) {
					this.context.startActivity(intent);
				} else if (this.mode == 1) {
					((Activity) this.context).startActivityForResult(
							intent, 60234);
				}
			} else {
				// 直接在布局中显示详情
				WeShopAroundDetailView widget = null;
				// layout and layoutParams are used only in this inline branch.
				widget = new WeShopAroundDetailView(this.context);
				widget.setLayoutParams(this.layoutParams);
				// 初始化控件
				widget.init((BaseActivity) context,
						detail.detail);
				this.layout.addView(widget);
			}
		}
		// A screen closed meanwhile has taken the dialog's window with it.
		if (!((Activity) context).isDestroyed()) {
			loadingDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	public ShopDetailTask(Context context, ActionItem action, int mode, int shopId, InnerItem innerItem,
						  LayoutRelative layout, RelativeLayout.LayoutParams lp) {
		this.action = action;
		this.context = context;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = lp;
		this.shopId = shopId;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	private ShopDetailResult loadShopDetail() {
		try {
			// 加入网络可用判断
			if (DisplayUtil.isNetworkAvailable(context)) {
				String actionParam = action.actionParam;
				// For shopId 42 the URL is the server base, then /weshop/shoploc/wslocdetails.,
				// the page extension, ?locId=42, and the common parameters.
				String url = ServerConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocdetails."
						+ ServerConfig.pageExtension + "?locId=" + shopId + ServerConfig.getCommonParams(context);
				shopDetail = new ShopDetailResult(HttpClient.request(context, url, 0, true, false));
			} else {
				ActionLauncher.showMessage((Activity) context, context
						.getString(R.string.shop_list_error), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On error the dialog is dismissed here, and onPostExecute dismisses it again unless
			// the activity is destroyed.
			loadingDialog.dismiss();
		}
		return shopDetail;
	}
}
