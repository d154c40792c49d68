/*
 * Feeds web page load progress into the image viewer's window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3173633.ImageViewerActivity;

public final class ProgressChromeClient extends WebChromeClient {

	private ImageViewerActivity activity;

	public ProgressChromeClient(ImageViewerActivity imageviewerActivity) {
		activity = imageviewerActivity;
	}

	public final void onProgressChanged(WebView webview, int progress) {
		// Multiplying the 0 to 100 value by 100 fits the 0 to 10000 range that
		// Activity.setProgress uses.
		activity.setProgress(progress * 100);
	}
}
