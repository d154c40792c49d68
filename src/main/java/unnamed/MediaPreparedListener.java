/*
 * Once the player is prepared, hides the loading view, shows the time text, sets the title to the
 * literal film, and starts playback. It then schedules a ProgressTicker that first runs after one
 * second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3173633.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements
		MediaPlayer.OnPreparedListener {

	/**
	 * Not private, so that ProgressTicker and ProgressUpdater can reach the activity.
	 */
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onPrepared(MediaPlayer mediaplayer) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(activity).setText("film");
		mediaplayer.start();
		// refresh the time display and progress once per second
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(
				new ProgressTicker(this), 1000L, 1000L,
				TimeUnit.MILLISECONDS);
	}
}
