/*
 * Replaces the WebView's JavaScript alert with a native dialog. The dialog shows the alert text
 * under a fixed title, with one button handled by AlertDismissListener, and is built on the
 * application context.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.MyWebChromeClient;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient {
	
	public JsAlertChromeClient(WeShopAroundDetailView view, WebChromeClient webChromeClient) {
		super(webChromeClient);
	}
	
	@Override
	public final boolean onJsAlert(WebView webView, String url, String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.context).setTitle(R.string.dialog)
				.setMessage(message).setNegativeButton(
						R.string.positivebtn, new AlertDismissListener(
								this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JS result is cancelled at once, so the page's script resumes without waiting for the
		// dialog; returning true stops the WebView from showing its own alert.
		result.cancel();
		return true;
	}
}
