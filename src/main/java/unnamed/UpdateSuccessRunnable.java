/*
 * Runs on the UI thread once a newer version is found and shows the prepared message with
 * update-now and update-later buttons. The object is also the positive button's listener, so
 * update-now fires an ACTION_VIEW intent on the stored URL, while update-later has no listener and
 * only closes the dialog. The activity comes from parent.parent.holder, the same path the other
 * update-result runnables use.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.R;

/**
 * A newer version exists: show it; "update now" opens the download URL.
 */
final class UpdateSuccessRunnable implements Runnable, DialogInterface.OnClickListener {
	private final UpdateCheckRunnable parent;
	private final String message;
	private final String url;

	UpdateSuccessRunnable(UpdateCheckRunnable parent, String message, String url) {
		this.parent = parent;
		this.message = message;
		this.url = url;
	}

	@Override
	public void run() {
		OptionListActivity activity = this.parent.parent.holder.activity;
		new AlertDialog.Builder(activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.app_name)
				.setMessage(this.message)
				.setPositiveButton(R.string.updatenow, this)
				.setNegativeButton(R.string.updatelater, null)
				.show();
	}

	// "update now"
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button is wired to this listener, so which is not checked.
		this.parent.parent.holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
	}
}
