/*
 * Used as a dialog button listener on the logistics view; pressing any button just closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopLogisticView;

/**
 * Dialog button handler that only dismisses the dialog. The view argument is not kept.
 */
public final class LogisticAlertDismissListener implements DialogInterface.OnClickListener {
  public LogisticAlertDismissListener(WeShopLogisticView view){}

	@Override public final void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
