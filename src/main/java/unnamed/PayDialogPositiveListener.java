/*
 * Dialog button handler that closes the dialog, then opens the plugin's store page from the
 * activity of the task given at construction.
 */
package unnamed;

import android.content.DialogInterface;

/** "Install" on the UnionPay plugin prompt of WeShopPayActivity. */
final class PayDialogPositiveListener implements DialogInterface.OnClickListener {
	private PayTask2 task;

	PayDialogPositiveListener(PayTask2 task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PayPluginInstaller.open(task.activity);
	}
}
