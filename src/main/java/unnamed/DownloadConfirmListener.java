/*
 * Dismisses the dialog, then opens the URL with a VIEW intent started from the application context
 * rather than from an activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.MyApplication;

/**
 * OK button of a web download dialog: hands the URL to the browser, which downloads it.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(DownloadListener listener, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Required when starting an activity from a non-activity context; otherwise Android
		// throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.context.startActivity(intent);
	}
}
