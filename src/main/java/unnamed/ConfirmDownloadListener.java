/*
 * Dialog button handler that dismisses the dialog and hands the stored URL to whatever activity
 * handles a VIEW intent, starting it through the application context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3173633.MyApplication;

/**
 * Confirmed download of a module page: the URL goes to the browser, which downloads it.
 */
public final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    private String url;

    public ConfirmDownloadListener(ModuleDownloadListener listener, String url) {
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The application context is not an activity, so starting an activity from it needs the
        // new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
