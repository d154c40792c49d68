/*
 * Runnable that, when run, asks the loader's person detail view to show a status dialog for the
 * stored status, passing the activity that view belongs to.
 */
package unnamed;

import cn.zhui.client3173633.view.PersonDetailPageView;

/**
 * Shows the status of a failed person detail load on the UI thread.
 */
final class PersonStatusDialogTask implements Runnable {
	
	private PersonDetailLoader loader;
	private ResultStatus info;
	
	PersonStatusDialogTask(PersonDetailLoader loader, ResultStatus info) {
		this.loader = loader;
		this.info = info;
	}

	@Override
	public final void run() {
		loader.view
				.showStatusDialog(
						PersonDetailPageView
								.getActivity(loader.view),
						info);
	}
}
