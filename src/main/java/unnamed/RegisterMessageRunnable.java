/*
 * Posted through RegActivity's handler by RegisterRunnable with a mismatch, server or exception
 * message; it reaches the activity through task.parent.form.activity.
 */
package unnamed;

import android.widget.Toast;

/**
 * Toasts the outcome of a registration on RegActivity.
 */
final class RegisterMessageRunnable implements Runnable {
	private final RegisterRunnable task;
	private final String message;

	RegisterMessageRunnable(RegisterRunnable task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.task.parent.form.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
