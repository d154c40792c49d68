/*
 * Catches WebView downloads and asks the user to confirm each one. The yes button passes the URL
 * to DownloadConfirmListener, and cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener {

	/**
	 * The web view argument is not kept; the listener holds no state.
	 */
	public InnerWebDownloadListener(InnerWebView webView2) {

	}

	/**
	 * Every download asks the user to confirm first, and the URL goes to the confirm listener. The
	 * user agent, disposition, type and length are not used.
	 */
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog)
				.setMessage(R.string.ensure_download)
				.setPositiveButton(R.string.yes,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener(this)).show();

	}
}
