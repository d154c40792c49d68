/*
 * WebView client for the image viewer that turns page load errors into a toast made from the
 * web_load_error string and the error description.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3173633.ImageViewerActivity;
import cn.zhui.client3173633.R;

public final class ErrorWebViewClient extends WebViewClient {

	private ImageViewerActivity activity;

	public ErrorWebViewClient(ImageViewerActivity imageviewerActivity) {
		activity = imageviewerActivity;
	}

	/**
	 * Shows a long toast joining the prefix string with the description; nothing
	 * else is done.
	 */
	public final void onReceivedError(WebView webview, int errorCode, String description,
			String failingUrl) {
		Toast.makeText(
				activity,
				(new StringBuilder()).append(
						activity.getString(R.string.web_load_error)).append(": ")
						.append(description).toString(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Adds nothing to the superclass; the page-finished event passes straight through to the
	 * default behaviour.
	 */
	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
	}
}
