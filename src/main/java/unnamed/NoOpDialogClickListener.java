/*
 * Dialog button handler that does nothing, so pressing the button has only the dialog's default
 * effect. The activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.BaseActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(BaseActivity baseActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
