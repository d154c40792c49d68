/*
 * Shows the server's status message from an update check as a short toast on the holder's
 * activity; it has to run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * No update (or the check failed at the server): toast the server message.
 */
final class UpdateFailRunnable implements Runnable {
	private final UpdateCheckRunnable parent;
	private final UpdateResult result;

	UpdateFailRunnable(UpdateCheckRunnable parent, UpdateResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(this.parent.parent.holder.activity, this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
