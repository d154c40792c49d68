/*
 * Posted to the page's handler when ModuleLoader throws. It shows the exception's message, with
 * the confirm button wired to ModuleErrorRetryListener and the exit button wired to
 * ModuleErrorExitListener; both reach the page through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ModulePageView;

final class ModuleLoadErrorDialog implements Runnable {
	
	final ModuleLoader loader;
	private Exception error;
	
	ModuleLoadErrorDialog(ModuleLoader loader, Exception e) {
		this.loader = loader;
		this.error = e;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(
				ModulePageView.getActivity(loader.view))
				.setIcon(R.drawable.alert_logo)
				.setTitle(R.string.dialog).setMessage(
						error.getMessage()).setPositiveButton(
						R.string.confirm,
						new ModuleErrorRetryListener(this))
				.setNegativeButton(R.string.exit,
						new ModuleErrorExitListener(this))
				.show();
	}
}
