/*
 * Starts a VIEW intent for the URL from the activity of the DownloadStartListener, so the new
 * screen joins that activity's task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirmed download from the home page: the browser downloads it.
 */
final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
    private final DownloadStartListener listener;
    private final String url;

    DownloadConfirmClickListener(DownloadStartListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No new-task flag is needed, because an activity starts the intent.
        listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
