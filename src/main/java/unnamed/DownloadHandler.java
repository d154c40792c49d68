/*
 * Applies download status messages to the activity's progress dialog on the looper given at
 * construction. It reads the byte counts that ApkDownloadThread writes into the activity's fields.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.WeShopPayActivity;

public final class DownloadHandler extends Handler {
    private WeShopPayActivity activity;

    public DownloadHandler(WeShopPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    // -1: error, 0: started, 1: progress, 2: finished
    public final void handleMessage(Message msg) {
        // Messages arriving on an interrupted thread are skipped, but are still passed on to the
        // superclass.
        if (!Thread.currentThread().isInterrupted()) {
            Log.i("msg what", String.valueOf(msg.what));
            switch (msg.what) {
                case -1:
                    String error = msg.getData().getString("error");
                    WeShopPayActivity.getDownloadDialog(this.activity).setMessage(error);
                    break;
                case 0:
                    WeShopPayActivity.getDownloadDialog(this.activity).setMax(100);
                    break;
                case 1:
                    // This is an integer percentage: 300,000 of 1,200,000 bytes gives 30,000,000 /
                    // 1,200,000 = 25. The multiply comes first so that small fractions don't
                    // truncate to zero.
                    int rate = (this.activity.downloadedBytes * 100) / this.activity.downloadLength;
                    WeShopPayActivity.getDownloadDialog(this.activity).setProgress(rate);
                    break;
                case 2:
                    WeShopPayActivity.getDownloadDialog(this.activity).setMessage(this.activity.getResources().getString(R.string.download_complete));
                    // Type 2 reaches here only after both streams closed, so the installer gets
                    // the complete file.
                    WeShopPayActivity.installApk(this.activity, this.activity.downloadDir + "/umspay.apk");
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
