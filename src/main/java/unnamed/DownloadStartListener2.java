package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.view.InnerWebView;

public final class DownloadStartListener2 implements DownloadListener {

	public DownloadStartListener2(InnerWebView webView2) {

	}

	/**
	 * Every download asks the user to confirm first, and the URL goes to the confirm listener. The
	 * user agent, disposition, type and length are not used.
	 */
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.context)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165373)
				.setPositiveButton(2131165221,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(2131165222,
						new DownloadCancelListener(this)).show();

	}
}
