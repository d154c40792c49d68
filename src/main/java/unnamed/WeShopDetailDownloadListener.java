/*
 * Intercepts downloads started from the shop detail web page and asks for confirmation in an alert
 * dialog. The yes button hands the URL to DownloadConfirmListener, and cancel goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundDetailView;

public final class WeShopDetailDownloadListener
    implements DownloadListener
{

    public WeShopDetailDownloadListener(WeShopAroundDetailView weshoparounddetailview)
    {
    }

    @Override
    public final void onDownloadStart(final String imgUrl, String s, String s1, String s2, long l)
    {
        (new AlertDialog.Builder(MyApplication.context)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog).setMessage(R.string.ensure_download).setPositiveButton(R.string.yes, new DownloadConfirmListener(this, imgUrl)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
