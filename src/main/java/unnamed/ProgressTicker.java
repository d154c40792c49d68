/*
 * Run by the player's scheduler every second; it posts a ProgressUpdater to the activity's handler
 * so that the view updates happen on the handler's thread.
 */
package unnamed;

import cn.zhui.client3173633.MediaPlayerActivity;

final class ProgressTicker implements Runnable {

	final MediaPreparedListener owner;

	ProgressTicker(MediaPreparedListener listener) {
		owner = listener;
	}

	public final void run() {
		MediaPlayerActivity
				.getHandler(owner.activity)
				.post(new ProgressUpdater(this));
	}
}
