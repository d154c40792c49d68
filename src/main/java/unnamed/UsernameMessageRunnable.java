/*
 * Shows the server's reply to a user-name change as a short toast on the activity reached through
 * task.parent.parent; it has to run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * Toasts the server's answer to a user-name change.
 */
final class UsernameMessageRunnable implements Runnable {
	private final ChangeUsernameTask task;
	private final String message;

	UsernameMessageRunnable(ChangeUsernameTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.task.parent.parent.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
