/*
 * Handles the positive button of the notice dialog. It saves the notice id as NotifyLastID and the
 * check date as NotifyLastCheckDate in main's preferences, then opens the URL with an ACTION_VIEW
 * intent when one is given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3173633.main;

final class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
    private UpdateDialogRunnable updateRunnable;

    UpdateConfirmClickListener(UpdateDialogRunnable r) {
        updateRunnable = r;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        main.getPrefs(updateRunnable.activity).put("NotifyLastID", updateRunnable.lastId);
        main.getPrefs(updateRunnable.activity).put("NotifyLastCheckDate", updateRunnable.lastCheckDate);
        // An empty URL marks a plain notice, whose button reads done, so nothing is opened.
        if (!(updateRunnable.url.equals(""))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateRunnable.url));
            updateRunnable.activity.startActivity(intent);
        }
    }
}
