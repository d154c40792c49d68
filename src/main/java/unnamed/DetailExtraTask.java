/*
 * On a background thread, fetches the extra block from a URL built from the server base, the
 * activity's action parameter and the common parameters; on the UI thread, shows the notice when
 * the status succeeds.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3173633.BaseActivity;

/**
 * Loads the detail page's extra block (WsDetailExtra: {"StatusInfo", "Notice"}) and shows its notice,
 * if any.
 */
public final class DetailExtraTask extends AsyncTask<Void, Void, JsonResponse> {
	private BaseActivity activity;

	public DetailExtraTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected JsonResponse doInBackground(Void... params) {
		try {
			// With no action item, the query part is empty.
			String query = activity.actionItem == null ? "" : activity.actionItem.actionParam;
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/shop/WsDetailExtra." + ServerConfig.pageExtension
					+ "?" + query + ServerConfig.getCommonParams(activity);
			return HttpClient.request(activity, url, 0, true, false);
		} catch (Exception e) {
			ApiClient.logError("ZhuiDebug", "detail extra", e);
			// Any failure becomes null, which onPostExecute treats as nothing to show.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JsonResponse response) {
		if (response != null && new ResultStatus(response.getObject("StatusInfo")).success) {
			activity.showMessage(response.getString("Notice"), null);
		}
	}
}
