/*
 * Close button handler: each click finishes the media player activity it was built with, and
 * nothing else is done here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.MediaPlayerActivity;

public final class MediaPlayerCloseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public MediaPlayerCloseClickListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
