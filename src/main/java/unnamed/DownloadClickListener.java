package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3173633.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    final WeShopPayActivity activity;

    public DownloadClickListener(WeShopPayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        WeShopPayActivity.b(this.activity, new ProgressDialog(this.activity));
        WeShopPayActivity.h(this.activity).setProgressStyle(1);
        WeShopPayActivity.h(this.activity).setTitle(this.activity.getResources().getString(2131165224));
        WeShopPayActivity.h(this.activity).setMessage(this.activity.getResources().getString(2131165701));
        WeShopPayActivity.h(this.activity).setIndeterminate(false);
        WeShopPayActivity.h(this.activity).setCancelable(false);
        WeShopPayActivity.h(this.activity).setCanceledOnTouchOutside(false);
        WeShopPayActivity.h(this.activity).setProgress(0);
        WeShopPayActivity.h(this.activity).incrementProgressBy(1);
        WeShopPayActivity.h(this.activity).show();
        new ApkDownloadThread(this).start();
        dialog.dismiss();
    }
}
