package cn.zhui.client3173633;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that wraps another one and passes progress and title on to it. Subclasses add
 * file choosers and alerts.
 */
public class MyWebChromeClient extends WebChromeClient {
	protected final WebChromeClient inner;

	public MyWebChromeClient(WebChromeClient inner) {
		this.inner = inner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (inner != null) {
			inner.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (inner != null) {
			inner.onReceivedTitle(view, title);
		}
	}
}
