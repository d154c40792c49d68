/*
 * Handles the confirm button for installing the payment plugin. It builds a fresh horizontal
 * progress dialog, stores it on the activity, shows it, starts ApkDownloadThread and dismisses the
 * asking dialog. Back presses and outside touches can't close the progress dialog while the
 * download runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    final WeShopPayActivity activity;

    public DownloadClickListener(WeShopPayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The dialog must be stored before the thread starts, because DownloadHandler reads it
        // through getDownloadDialog on every message.
        WeShopPayActivity.setDownloadDialog(this.activity, new ProgressDialog(this.activity));
        WeShopPayActivity.getDownloadDialog(this.activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        WeShopPayActivity.getDownloadDialog(this.activity).setTitle(this.activity.getResources().getString(R.string.dialog));
        WeShopPayActivity.getDownloadDialog(this.activity).setMessage(this.activity.getResources().getString(R.string.downloading_plugin));
        WeShopPayActivity.getDownloadDialog(this.activity).setIndeterminate(false);
        WeShopPayActivity.getDownloadDialog(this.activity).setCancelable(false);
        WeShopPayActivity.getDownloadDialog(this.activity).setCanceledOnTouchOutside(false);
        WeShopPayActivity.getDownloadDialog(this.activity).setProgress(0);
        WeShopPayActivity.getDownloadDialog(this.activity).incrementProgressBy(1);
        WeShopPayActivity.getDownloadDialog(this.activity).show();
        new ApkDownloadThread(this).start();
        dialog.dismiss();
    }
}
