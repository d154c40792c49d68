/*
 * Sets the view's CurrentPage to one past the page index of the shown content, then shows progress
 * and starts loadContent on a worker thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.ContentShowView;

/**
 * "Next page" of a content: loads the page after the shown one and adds it below.
 */
public final class ContentNextPageListener implements View.OnClickListener {
    private ContentShowView view;

    public ContentNextPageListener(ContentShowView view) {
        this.view = view;
    }

    public void onClick(View v) {
        // Example: when page 2 is shown, CurrentPage becomes 3.
        view.CurrentPage = view.contentshowInfo.pageIndex + 1;
        view.progressDialog.show();
        new Thread(view.loadContent).start();
    }
}
