/*
 * WebViewClient for the HTML-mode page. Each link first goes through open(), which decides whether
 * the app handles it or the page loads it. After every finished page it enables image loading, and
 * it cancels any page whose certificate has an error.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3173633.HtmlModeActivity;

/**
 * Web client of the HTML-mode page: app links open screens, other links load in the page;
 * images are unblocked when a page has finished.
 */
public final class HtmlWebViewClient extends WebViewClient {
	final HtmlModeInitializer initializer;

	HtmlWebViewClient(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Both settings stay on for later pages once set, and any images held back during the load
		// are fetched now.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// cancel() stops the load, so a page with a certificate error is never shown.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means the app has handled the link and the web view does not load it.
		return open(initializer.owner.activity, url);
	}

	/**
	 * Acts on an app link and returns true; returns false for a link the page should load.
	 * ACTION links index main's item list, which HTML mode does not hold: they are ignored.
	 */
	public static boolean open(HtmlModeActivity activity, String url) {
		UrlAction action = ApiClient.parseUrl(activity, url);
		if (action.type == ItemType.ACTIONGROUP) {
			// the group's items are fetched and opened by the parse itself
			ApiClient.parseUrl(activity, "actionitems:" + Integer.parseInt(action.value));
			return true;
		}
		if (action.type == ItemType.ACTION) {
			return true;
		}
		// A parsed link marked passThrough returns false, so the web view loads it. Any other link
		// counts as handled by the parse.
		return !action.passThrough;
	}
}
