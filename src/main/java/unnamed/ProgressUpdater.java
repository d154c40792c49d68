/*
 * Shows current position over duration in the time text and sets the progress bar in proportion.
 */
package unnamed;

import cn.zhui.client3173633.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {

	private ProgressTicker owner;

	ProgressUpdater(ProgressTicker ticker) {
		owner = ticker;
	}

	public final void run() {
		// Nothing changes while the player is paused or stopped, so the display holds its last
		// values.
		if (MediaPlayerActivity.getPlayer(owner.owner.activity)
				.isPlaying()) {
			// Position is a float so that the division below is done in floating point; for
			// example, 30000 of 120000 ms on a bar with max 100 gives 0.25 times 100, which is 25.
			float position = MediaPlayerActivity.getPlayer(owner.owner.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(owner.owner.activity).getDuration();
			MediaPlayerActivity
					.getTimeText(owner.owner.activity)
					.setText(
							(new StringBuilder())
									.append(MediaPlayerActivity
											.formatTime((int) position))
									.append(" / ")
									.append(MediaPlayerActivity
											.formatTime(duration))
									.toString());
			MediaPlayerActivity.getProgressBar(owner.owner.activity).setProgress((int) ((position / duration)
					* MediaPlayerActivity.getProgressBar(owner.owner.activity).getMax()));
		}
	}
}
