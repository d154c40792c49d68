/*
 * Runnable that toasts the status message of the list's current result, using the list's activity
 * as context.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.MListView;

/**
 * Shows the status message of the last list result. It is posted when the load status is not
 * successful.
 */
final class ListStatusToast implements Runnable {
	private ListLoadTask task;

	ListStatusToast(ListLoadTask task) {
		this.task = task;
	}

	public void run() {
		Toast.makeText(MListView.getActivity(task.list),
				MListView.getResult(task.list).status.message,
				Toast.LENGTH_SHORT).show();
	}
}
