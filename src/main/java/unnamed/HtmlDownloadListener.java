/*
 * Asks the user to confirm each download the web view starts; on confirm, opens the stored URL
 * with an ACTION_VIEW intent from the owner's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.R;

/**
 * Asks before a download from the HTML-mode page; "Download" hands the URL to the browser.
 */
final class HtmlDownloadListener implements DownloadListener, DialogInterface.OnClickListener {
	final HtmlModeInitializer initializer;
	/**
	 * Set by each onDownloadStart and read by onClick, so a newer download replaces the URL of a
	 * dialog still open.
	 */
	private String url;

	HtmlDownloadListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		this.url = url;
		new AlertDialog.Builder(initializer.owner.activity).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.dialog).setMessage(R.string.confirmdownload)
				.setPositiveButton(R.string.confirmdownloadok, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Only the positive button uses this listener, so which goes unchecked.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		initializer.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
