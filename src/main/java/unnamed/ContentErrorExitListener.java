/*
 * Negative button of the content error dialog: it calls finish on the view's context, closing the
 * screen instead of loading again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.ContentShowView;

/**
 * Exit after a content load error: closes the screen.
 */
public final class ContentErrorExitListener implements DialogInterface.OnClickListener {
    private ContentShowView view;

    public ContentErrorExitListener(ContentShowView view) {
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        view.context.finish();
    }
}
