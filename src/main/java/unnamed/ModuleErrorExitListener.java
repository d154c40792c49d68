/*
 * Exit button of the module load error dialog: it finishes the module page's activity, reaching
 * the page through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.ModulePageView;

final class ModuleErrorExitListener implements DialogInterface.OnClickListener {

	private ModuleLoadErrorDialog errorDialog;
	
	ModuleErrorExitListener(ModuleLoadErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(errorDialog.loader.view)
				.finish();
	}
}
