/*
 * Loads a module page's data off the UI thread and routes the outcome. A failed status posts a
 * status dialog to the page's handler, and success hands off to the page and closes the progress
 * dialog. Any exception clears the loading flag, closes progress and posts the error dialog.
 */
package unnamed;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleLoader implements Runnable {

	final ModulePageView view;

	public ModuleLoader(final ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			// The loading flag makes a run that starts while another is in progress do nothing.
			if (!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view, true);
				ModulePageView.setModule(this.view,
						ApiClient.loadModule(
								ModulePageView.getActivity(this.view),
								ModulePageView.getRequestId(this.view),
								ModulePageView.getRequestParam(this.view)));
				if (!ModulePageView.getModule(this.view).status.success) {
					ResultStatus info = ModulePageView
							.getModule(this.view).status;
					ModulePageView.getHandler(this.view).post(
							new ModuleStatusDialogTask(this, info));
				} else {
					ModulePageView.onLoaded(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {
			// A null module from the API also ends up here, through the NullPointerException
			// raised when its status is read.
			e.printStackTrace();
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view).dismiss();
			ModulePageView.getHandler(this.view).post(
					new ModuleLoadErrorDialog(this, e));
		}
	}
}
