/*
 * Handles the retry button of the load error dialog. It sets the activity's content-loading flag
 * and starts the load runnable again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.main;

final class RetryLoadClickListener implements DialogInterface.OnClickListener {
    private LoadErrorRunnable errorRunnable;

    RetryLoadClickListener(LoadErrorRunnable e) {
        errorRunnable = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.log("loadContent Start 4");
        main.setContentLoading(errorRunnable.activity, true);
        new Thread(main.getLoadRunnable(errorRunnable.activity)).start();
    }
}
