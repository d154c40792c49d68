/*
 * Forwards progress and title events to an optional inner client and funnels the newer file
 * chooser call into the single-file openFileChooser hook, so subclasses handle files in one place.
 */
package cn.zhui.client3173633;

import android.net.Uri;
import android.webkit.ValueCallback;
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
		// inner may be null; events are then dropped.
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

	/** Android 5 and later ask here: the subclass's one-argument openFileChooser opens the chooser. */
	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
			FileChooserParams params) {
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				// A chosen file becomes a one-item array; no file stays null.
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		});
		// True tells the WebView that the callback will be answered.
		return true;
	}

	/** a file input's chooser; without one, no file */
	public void openFileChooser(ValueCallback<Uri> callback) {
		// Answers null at once, so the page's pending request ends without a file.
		callback.onReceiveValue(null);
	}
}
