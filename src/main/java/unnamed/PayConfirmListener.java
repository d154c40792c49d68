/*
 * Dialog button handler that dismisses the dialog first, then sends the task's activity to the
 * plugin's store page.
 */
package unnamed;

import android.content.DialogInterface;

/** "Install" on the UnionPay plugin prompt of PaylistActivity. */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private PayTask task;

	PayConfirmListener(PayTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PayPluginInstaller.open(task.activity);
	}
}
