/*
 * Controls the module page's WebView. It logs page starts and refuses pages with SSL errors. When
 * a page finishes, it turns image loading on and clears the page's loading flag. Links go to other
 * apps, back to the WebView, or to the app's own handling in ApiClient.parseUrl.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient {

	/**
	 * Inside the callbacks the parameter named view is the WebView, while this.view is the page.
	 */
	private ModulePageView view;
	
	public ModuleWebViewClient(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap bmp) {
		ApiClient.logDebug("ZhuiDebug", "onPageStarted:"
				+ url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops the load, so a page with a certificate error is not shown.
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		ApiClient.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		// Syncing writes the page's cookies to storage.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			// mailto, geo and tel links open in another app through ACTION_VIEW.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
			return true;
		} else {
			UrlAction action = ApiClient.parseUrl(ModulePageView.getActivity(this.view), url);
			// Returning false lets the WebView load the URL itself.
			if (action.passThrough) {
				super.shouldOverrideUrlLoading(view, url);
				return false;
			} else if (action.type == ItemType.ACTIONGROUP) {
				// The group value must be numeric: a value of 12 is parsed again as
				// actionitems:12, while a non-numeric value throws NumberFormatException.
				int itemId = Integer.parseInt(action.value);
				ApiClient.parseUrl(ModulePageView.getActivity(this.view), "actionitems:"
						+ itemId);
				return true;
			} else {
				return true;
			}
		}
	}
	
}
