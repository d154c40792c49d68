/*
 * Retry button of the module load error dialog: it shows the progress dialog again and reruns the
 * page's loader on a new thread. The loader cleared its loading flag when it failed, so the rerun
 * is not skipped.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.ModulePageView;

final class ModuleErrorRetryListener implements DialogInterface.OnClickListener {

	private ModuleLoadErrorDialog errorDialog;
	
	ModuleErrorRetryListener(ModuleLoadErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(errorDialog.loader.view)
				.show();
		new Thread(
				ModulePageView.getLoader(errorDialog.loader.view)).start();
	}
}
