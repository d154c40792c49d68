/*
 * Seeks the activity's player when the user drags the seek bar. Progress changes made by code are
 * ignored, and the start and stop tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3173633.MediaPlayerActivity;

public final class MediaPlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaPlayerSeekBarListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser) {
            // Maps bar position to player time by its share of the maximum: progress 25 of max 100
            // with a duration of 200000 seeks to 50000.
            MediaPlayerActivity.getPlayer(this.activity).seekTo((int) ((((double) i) * 1.0d) / ((double) seekBar.getMax()) * ((double) MediaPlayerActivity.getPlayer(this.activity).getDuration())));
            seekBar.setProgress(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
