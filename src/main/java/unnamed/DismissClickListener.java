/*
 * A dialog button listener that only dismisses its dialog; the activity passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.WeShopPayActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(WeShopPayActivity weShopPayActivity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
