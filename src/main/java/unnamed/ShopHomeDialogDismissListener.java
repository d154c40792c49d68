/*
 * Dialog listener for the shop home view whose only effect is dismissing the dialog it is attached
 * to.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopShopHomeView;

/**
 * Closes the dialog on any button; the view argument is accepted but not kept.
 */
public final class ShopHomeDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public ShopHomeDialogDismissListener(WeShopShopHomeView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
