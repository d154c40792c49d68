/*
 * Positive button of the content error dialog: shows the view's progress dialog, then runs the
 * view's loadContent runnable on a fresh worker thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.ContentShowView;

/**
 * Retry after a content load error: shows progress and loads again.
 */
public final class ContentErrorRetryListener implements DialogInterface.OnClickListener {
    private ContentShowView view;

    public ContentErrorRetryListener(ContentShowView view) {
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        view.progressDialog.show();
        // A new Thread is made on every retry because a Thread object can be started only once.
        new Thread(view.loadContent).start();
    }
}
