/*
 * Click listener for the check-for-update row that runs an UpdateCheckRunnable on a new thread for
 * every tap, keeping the check off the UI thread.
 */
package unnamed;

import android.view.View;

/**
 * Check-for-update row: runs UpdateCheckRunnable on a worker thread.
 */
final class UpdateTask implements View.OnClickListener {
	/**
	 * Read by the result runnables through their UpdateCheckRunnable to reach the activity.
	 */
	final SettingsHolder holder;

	UpdateTask(SettingsHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
