/*
 * Positive button of the quit dialog raised by HtmlTouchListener. It sets the activity's result to
 * OK, asks the application to finish all activities, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3173633.MyApplication;

final class ExitConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	private HtmlTouchListener owner;

	ExitConfirmListener(HtmlTouchListener htmltouchlistener) {
		owner = htmltouchlistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// The owner chain goes from the touch listener to its initializer to the activity.
		owner.owner.owner.activity.setResult(Activity.RESULT_OK);

		MyApplication.instance.finishAllActivities();
		System.exit(0);
	}
}
