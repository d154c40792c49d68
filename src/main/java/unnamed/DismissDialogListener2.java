package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopLogisticView;

/**
 * Dialog button handler that only dismisses the dialog. The view argument is not kept.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
  public DismissDialogListener2(WeShopLogisticView view){}

	@Override public final void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
