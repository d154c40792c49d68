/*
 * Runnable that, when run, asks the loader's module view to show a status dialog for the stored
 * status, using the activity that view belongs to.
 */
package unnamed;

import cn.zhui.client3173633.view.ModulePageView;

/**
 * Shows the status of a failed module load on the UI thread.
 */
final class ModuleStatusDialogTask implements Runnable {
	
	private ModuleLoader loader;
	private ResultStatus info;
	
	ModuleStatusDialogTask(ModuleLoader loader, ResultStatus info) {
		this.loader = loader;
		this.info = info;
	}

	@Override
	public final void run() {
		loader.view.showStatusDialog(ModulePageView
				.getActivity(loader.view), info);
	}
}
