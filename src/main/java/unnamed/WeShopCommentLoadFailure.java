/*
 * Runs on the comment view's handler after a failed comment load. It closes the loading dialog
 * and, if a message resource was given, shows it as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.WeShopCommentListView;

final class WeShopCommentLoadFailure
    implements Runnable
{

    WeShopCommentLoadFailure(WeShopCommentLoader weshopcommentloader)
    {
        loader = weshopcommentloader;
    }

    WeShopCommentLoadFailure(WeShopCommentLoader weshopcommentloader, int toast)
    {
        loader = weshopcommentloader;
        this.toast = toast;
    }

    @Override
    public final void run()
    {
        // Dismisses getLoadingDialog(view). The reply list is left as it was.
        WeShopCommentListView.getLoadingDialog(loader.view).dismiss();
        // The one-argument constructor leaves toast at 0, which means no toast.
        if (toast != 0)
            Toast.makeText(WeShopCommentListView.getActivity(loader.view), toast, Toast.LENGTH_SHORT).show();
    }

    private WeShopCommentLoader loader;
    private int toast;
}
