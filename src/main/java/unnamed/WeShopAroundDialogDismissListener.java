/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whatever button index i
 * it receives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public WeShopAroundDialogDismissListener(WeShopAroundView weshoparoundview)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
