/*
 * Runnable that holds the refused LoginResult; when run, it shows the status message as a short
 * toast on the activity reached through task.parent.parent.
 */
package unnamed;

import android.widget.Toast;

/**
 * Posted by LoginTask when the server refuses the login: toast its message; the screen stays.
 */
final class LoginTaskFailureRunnable implements Runnable {
	private final LoginTask task;
	private final LoginResult result;

	LoginTaskFailureRunnable(LoginTask task, LoginResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(this.task.parent.parent.activity, this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
