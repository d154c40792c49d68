/*
 * Posted to the detail page's handler when PersonDetailLoader throws. It shows the exception
 * message, with confirm wired to retry and the negative button, labelled with positivebtn, wired
 * to exit.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.PersonDetailPageView;

final class PersonLoadErrorDialog implements Runnable {
	
	final PersonDetailLoader loader;
	private Exception error;
	
	PersonLoadErrorDialog(PersonDetailLoader loader, Exception e) {
		this.loader = loader;
		this.error = e;
	}
	
	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(
					PersonDetailPageView.getActivity(loader.view))
					.setIcon(R.drawable.alert_logo)
					.setTitle(R.string.dialog).setMessage(
							error.getMessage()).setPositiveButton(
							R.string.confirm,
							new PersonErrorRetryListener(this))
					.setNegativeButton(R.string.positivebtn,
							new PersonErrorExitListener(this))
					.show();
		} catch (Exception e) {
			// Any exception while building or showing the dialog is printed and dropped, so it
			// does not escape the posted task.
			e.printStackTrace();
		}
	}
}
