/*
 * Runnable that creates and shows a dialog from the builder it was given, on whichever thread runs
 * it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.view.ContentShowView;

public final class ContentDialogShowRunnable implements Runnable {
	private AlertDialog.Builder builder;

	public ContentDialogShowRunnable(ContentShowView view, AlertDialog.Builder builder) {
		this.builder = builder;
	}

	public void run() {
		builder.create().show();
	}
}
