/*
 * Controls navigation in the shop detail web view, parsing every requested URL with
 * ApiClient.parseUrl first. URLs with one fixed redirect prefix are offered to a single external
 * app, pass-through URLs load in the web view, and the web view does not load other URLs. Load
 * errors become a toast posted through the view's handler, and SSL errors cancel the load.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3173633.view.WeShopAroundDetailView;

import java.util.List;

public final class WeShopDetailWebViewClient extends WebViewClient
{

	public WeShopDetailWebViewClient(WeShopAroundDetailView weshoparounddetailview)
	{
		super();
		view = weshoparounddetailview;
	}

	@Override
	public final void onPageFinished(WebView webview, String s)
	{
		// Network images are allowed again once the page has finished loading.
		webview.getSettings().setBlockNetworkImage(false);
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(webview, s);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
		// parseUrl runs for every URL, the redirect case included, before any branch is chosen.
		UrlAction urlAction = ApiClient.parseUrl(WeShopAroundDetailView.getActivity(view), url);
		boolean result = true;

		if (url.startsWith("http://redirect.simba.taobao.com"))
		{
			Uri uri = Uri.parse(url);

			Intent intent = new Intent("android.intent.action.VIEW", uri);
			List<ResolveInfo> list = WeShopAroundDetailView.getActivity(view)
					.getPackageManager().queryIntentActivities(intent, 0);
			for (ResolveInfo r : list)
			{
				// Only an activity from the one fixed package is started; if none matches, nothing
				// is launched.
				if (r.activityInfo.packageName.equals("com.taobao.taobao"))
				{
					intent.setPackage(r.activityInfo.packageName);
					WeShopAroundDetailView.getActivity(view).startActivity(intent);
					break;
				}
			}
			// Returning false lets the web view also load the redirect URL itself.
			return false;
		}
		if (urlAction.passThrough)
		{
			super.shouldOverrideUrlLoading(webview, url);
			result = false;
		}
		else if (urlAction.type == ItemType.ACTIONGROUP)
		{
			// The value has to be an integer or parseInt throws. It is parsed again with the
			// actionitems: prefix, and result stays true, so the web view does not load the URL.
			int actionid = Integer.parseInt(urlAction.value);
			ApiClient.parseUrl(WeShopAroundDetailView.getActivity(view), "actionitems:" + actionid);
		}

		return result;
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String s, String s1)
	{
		WeShopAroundDetailView.getHandler(view).post(new WeShopDetailErrorToast(this, s));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		sslerrorhandler.cancel();
	}

	final WeShopAroundDetailView view;
}
