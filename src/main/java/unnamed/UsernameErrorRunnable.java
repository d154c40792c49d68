/*
 * Shows the exception thrown while changing the user name as an alert with a plain OK button, on
 * the activity reached through task.parent.parent; it builds a dialog, so it has to run on the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;

/**
 * ChangeUsernameTask threw: show the error.
 */
final class UsernameErrorRunnable implements Runnable {
	private final ChangeUsernameTask task;
	private final Exception error;

	UsernameErrorRunnable(ChangeUsernameTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(this.task.parent.parent.activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.error)
				.setMessage(this.error.getMessage())
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
