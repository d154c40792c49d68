package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.view.WeShopAroundDetailView;

public final class WeShopDetailDownloadListener
    implements DownloadListener
{

    public WeShopDetailDownloadListener(WeShopAroundDetailView weshoparounddetailview)
    {
    }

    /**
     * Every WebView download asks for confirmation first. Only the URL reaches
     * DownloadConfirmListener; the MIME type, size and other arguments are ignored.
     */
    @Override
    public final void onDownloadStart(final String imgUrl, String s, String s1, String s2, long l)
    {
        (new AlertDialog.Builder(MyApplication.context)).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(0x7f0700bd).setPositiveButton(0x7f070025, new DownloadConfirmListener(this, imgUrl)).setNegativeButton(0x7f070026, new DownloadCancelListener(this)).show();
    }
}
