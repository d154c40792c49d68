/*
 * Exit button of the person load error dialog: it finishes the detail page's activity, reaching
 * the page through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.PersonDetailPageView;

final class PersonErrorExitListener implements DialogInterface.OnClickListener {

	private PersonLoadErrorDialog errorDialog;
	
	PersonErrorExitListener(PersonLoadErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(errorDialog.loader.view).finish();
	}
}
