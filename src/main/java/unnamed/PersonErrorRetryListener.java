/*
 * Retry button of the person load error dialog: it reruns the page's loader on a new thread, then
 * shows the progress dialog. The loader cleared its loading flag when it failed, so the rerun
 * proceeds.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.PersonDetailPageView;

final class PersonErrorRetryListener implements DialogInterface.OnClickListener {

	private PersonLoadErrorDialog errorDialog;
	
	PersonErrorRetryListener(PersonLoadErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(PersonDetailPageView
				.getLoader(errorDialog.loader.view)).start();
		PersonDetailPageView.getProgressDialog(errorDialog.loader.view).show();
	}
}
