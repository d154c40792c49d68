/*
 * Toggles playback: while playing, it shows the play icon and pauses; otherwise it shows the pause
 * icon and starts.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.MediaPlayerActivity;
import cn.zhui.client3173633.R;

public final class PlayPauseClickListener implements
		View.OnClickListener {

	private MediaPlayerActivity activity;

	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The icon is set to match the action the next click will take, not the current state.
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_play);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}
