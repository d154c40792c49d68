/*
 * Fetches the sub-shops of the given shop in the background, then on the UI thread rebuilds the
 * container with one padded text row per shop; rows whose JSON has an action open it through
 * ActionLauncher with the task's activity. A failure or a failing status leaves the container as
 * it was.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client3173633.BaseActivity;

/**
 * Loads the sub-shops of a shop (WsSubShops: {"StatusInfo", "Shops": [{"Name", "Action"}]}) and lists
 * them in the container; a tap opens the sub-shop's action.
 */
public final class DetailPageTask extends AsyncTask<Void, Void, JsonResponse> {
	private BaseActivity activity;
	private ViewGroup container;
	private String extraParam;
	private long shopId;

	public DetailPageTask(BaseActivity activity, ViewGroup container, String extraParam, long shopId) {
		this.activity = activity;
		this.container = container;
		// A null extra parameter becomes empty, so the URL never contains the text "null".
		this.extraParam = extraParam == null ? "" : extraParam;
		this.shopId = shopId;
	}

	@Override
	protected JsonResponse doInBackground(Void... params) {
		try {
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/shop/WsSubShops." + ServerConfig.pageExtension
					+ "?ShopID=" + shopId + extraParam + ServerConfig.getCommonParams(activity);
			return HttpClient.request(activity, url, 0, true, false);
		} catch (Exception e) {
			ApiClient.logError("ZhuiDebug", "sub-shops", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(JsonResponse response) {
		if (response == null || !new ResultStatus(response.getObject("StatusInfo")).success) {
			return;
		}
		// The container is cleared only after success, then refilled in the JSON's order.
		container.removeAllViews();
		JSONArray shops = response.getArray("Shops");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			JSONObject shop = shops.optJSONObject(i);
			// Entries that are not objects are skipped.
			if (shop == null) {
				continue;
			}
			TextView name = new TextView(activity);
			// Padding is given in pixels, not dp.
			name.setPadding(8, 8, 8, 8);
			name.setText(shop.optString("Name"));
			JSONObject action = shop.optJSONObject("Action");
			if (action != null) {
				// Rows without an action get no listener and stay inert.
				name.setOnClickListener(new ShopOpener(ActionItem.fromJson(action)));
			}
			container.addView(name);
		}
	}

	/** opens a sub-shop */
	private final class ShopOpener implements View.OnClickListener {
		private ActionItem item;

		ShopOpener(ActionItem item) {
			this.item = item;
		}

		@Override
		public final void onClick(View v) {
			ActionLauncher.launch(activity, item, null);
		}
	}
}
