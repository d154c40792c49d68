/*
 * Web view client for an InnerWebView that feeds page events back to it. Errors and page
 * completion are posted to its handler, and visited URLs are pushed onto its back history. Link
 * clicks are routed through ApiClient.parseUrl to decide whether the web view loads them itself.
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

import cn.zhui.client3173633.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
		super();
		this.webView = webView;

	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Reporting the error touches the UI, so the description is handed to the view's handler.
		webView.mHandler.post(new ErrorMessageRunnable(this, description));

	}

	@TargetApi(8)
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Pages with an invalid certificate are not loaded
		handler.cancel();
	}

	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Only URLs that both start with the server URL and contain Jump.aspx are kept out of the
		// back history. Every other URL is pushed, reloads included.
		if (url.indexOf("Jump.aspx?") < 0
				|| !url.startsWith(ServerConfig.getServerUrl(view.getContext(),
						""))) {
			webView.historyback.push(new HistoryItem(url, false, true));
		}
	}

	public void onPageFinished(WebView view, String url) {

		// Lifts any image blocking that was set before the load started.
		view.getSettings().setBlockNetworkImage(false);

		webView.OrgTitle = view.getTitle();
		// A null title becomes an empty string, so readers of OrgTitle need no null check.
		if (webView.OrgTitle == null) {
			webView.OrgTitle = "";
		}

		webView.mHandler.post(new PageFinishedRunnable(this));

		// Flushes this page's cookies to persistent storage.
		CookieSyncManager.getInstance().sync();

		super.onPageFinished(view, url);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean r = true;
		UrlAction action = ApiClient.parseUrl(webView.context, url);
		// URLs from this redirect host are also offered to one specific installed app if it can
		// handle them. Returning false then lets the web view load the URL as well.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent taobaoIntent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> list = webView.context.getPackageManager()
					.queryIntentActivities(taobaoIntent, 0);
			// Only the first matching activity is started.
			for (ResolveInfo resolveInfo : list) {
				if (resolveInfo.activityInfo.packageName
						.equals("com.taobao.taobao")) {
					taobaoIntent.setPackage(resolveInfo.activityInfo.packageName);
					webView.context.startActivity(taobaoIntent);
					break;
				}
			}
			return false;
		}
		// Pass-through URLs return false, so the web view loads them. Any other URL returns true
		// and is not loaded by the web view.
		if (action.passThrough) {
			r = super.shouldOverrideUrlLoading(view, url);
			r = false;
		} else {
			if (action.type == ItemType.ACTIONGROUP) {
				int g = Integer.parseInt(action.value);
				final String uri = "actionitems:" + g;
				ApiClient.parseUrl(webView.context, uri);
			}
		}
		return r;
	}
}
