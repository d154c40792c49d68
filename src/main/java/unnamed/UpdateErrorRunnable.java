/*
 * Shows the exception from a failed update check as an alert on the settings activity reached
 * through parent.parent.holder; it builds a dialog, so it has to run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;

/**
 * The update check threw: show the error.
 */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckRunnable parent;
	private final Exception error;

	UpdateErrorRunnable(UpdateCheckRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		// Only an OK button with no listener, so tapping it just closes the alert.
		new AlertDialog.Builder(this.parent.parent.holder.activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.error)
				.setMessage(this.error.getMessage())
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
