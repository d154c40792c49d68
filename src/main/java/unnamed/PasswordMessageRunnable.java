/*
 * Runnable that shows the given server message as a short toast over the activity reached through
 * the task's parent chain, which is read when the runnable runs.
 */
package unnamed;

import android.widget.Toast;

/**
 * Toasts the server's answer to a password change (also on success, as the screen closes).
 */
final class PasswordMessageRunnable implements Runnable {
	private final ChangePasswordTask task;
	private final String message;

	PasswordMessageRunnable(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.task.parent.parent.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
