/*
 * Runnable that shows the caught exception's message in an error alert on the activity reached
 * through the task's parent chain. The OK button has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;

/**
 * ChangePasswordTask threw: show the error.
 */
final class PasswordErrorRunnable implements Runnable {
	private final ChangePasswordTask task;
	private final Exception error;

	PasswordErrorRunnable(ChangePasswordTask task, Exception error) {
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
