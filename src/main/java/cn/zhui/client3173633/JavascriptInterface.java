/*
 * Exposes one method to page script; each call is posted to the activity's handler, which tries
 * the URL as an app link and otherwise loads it in the same web view.
 */
package cn.zhui.client3173633;

import unnamed.HtmlWebViewClient;

/**
 * Bridge added to the HTML-mode page as "zhuievent": zhuievent.open(url) handles an app link
 * like a tapped link (other URLs load in the page).
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void open(final String url) {
		// called on a web thread: act on the UI thread
		activity.handler.post(new Runnable() {
			public void run() {
				if (!HtmlWebViewClient.open(activity, url)) {
					activity.webView.loadUrl(url);
				}
			}
		});
	}
}
