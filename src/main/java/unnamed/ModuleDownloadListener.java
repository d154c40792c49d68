/*
 * Intercepts WebView downloads and asks the user to confirm. Yes hands the URL to
 * ConfirmDownloadListener, and Cancel goes to CancelDownloadListener. The dialog is built on the
 * application context.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener {

	public ModuleDownloadListener(ModulePageView view) {

	}
	
	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.context).setIcon(
				R.drawable.alert_logo).setTitle(R.string.dialog)
				.setMessage(R.string.ensure_download).setPositiveButton(
						R.string.yes, new ConfirmDownloadListener(this,
								url)).setNegativeButton(R.string.cancel,
						new CancelDownloadListener(this)).show();
	}

}
