/*
 * Downloads the payment plugin APK on a worker thread to downloadDir/umspay.apk and reports
 * through WeShopPayActivity.sendDownloadMessage. It sends 0 before the first read, 1 after each
 * chunk, 2 when the file is complete and -1 on any failure. DownloadHandler turns these messages
 * into progress-dialog updates and installs the file on 2.
 */
package unnamed;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
    private DownloadClickListener listener;

    ApkDownloadThread(DownloadClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(this.listener.activity.getString(R.string.ums_plugin_url));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            is = conn.getInputStream();
            // The total length is kept on the activity so DownloadHandler can work out a
            // percentage from downloadedBytes.
            this.listener.activity.downloadLength = conn.getContentLength();
            File file = new File(this.listener.activity.downloadDir + "/" + "umspay.apk");
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            this.listener.activity.downloadedBytes = 0;
            WeShopPayActivity.sendDownloadMessage(this.listener.activity, 0);
            while (true) {
                int bufferLength = is.read(buffer);
                if (bufferLength == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, bufferLength);
                this.listener.activity.downloadedBytes += bufferLength;
                // One message is sent per read of up to 1024 bytes. For example, 512,000 of
                // 1,024,000 bytes makes DownloadHandler show 50.
                WeShopPayActivity.sendDownloadMessage(this.listener.activity, 1);
            }
            is.close();
            fileOutputStream.close();
        } catch (Exception e) {
            // Both streams are closed before -1 is reported, so no handle stays open, but the
            // partial file is left on disk.
            e.printStackTrace();
            try {
                if (fileOutputStream != null) fileOutputStream.close();
                if (is != null) is.close();
            } catch (Exception closing) {
                closing.printStackTrace();
            }
            WeShopPayActivity.sendDownloadMessage(this.listener.activity, -1);
            return;
        }
        WeShopPayActivity.sendDownloadMessage(this.listener.activity, 2);
    }
}
