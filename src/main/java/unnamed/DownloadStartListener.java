/*
 * Stops a download requested by a web view and asks the user to confirm it first. The confirm
 * button's listener receives the URL; the cancel button's listener receives only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

public final class DownloadStartListener implements DownloadListener {
    final main activity;

    public DownloadStartListener(main mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // User agent, disposition, MIME type and length are not passed on; only the URL goes to
        // the confirm listener.
        new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.error).setMessage(R.string.confirmdownload).setPositiveButton(R.string.confirmdownloadok, new DownloadConfirmClickListener(DownloadStartListener.this, url)).setNegativeButton(R.string.cancel, new DownloadCancelClickListener(DownloadStartListener.this)).show();
    }
}
