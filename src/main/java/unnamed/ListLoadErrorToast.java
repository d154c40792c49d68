/*
 * Shows a short toast with the exception's message in the MListView's activity, after ListLoadTask
 * posts it to the list's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.MListView;

final class ListLoadErrorToast implements Runnable {
	private Exception error;
	private ListLoadTask task;

	ListLoadErrorToast(ListLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public void run() {
		Toast.makeText(MListView.getActivity(task.list), error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
