/*
 * Click handler for the loaded splash icon. When the task's item list has an entry, it launches
 * the first ActionItem, cancels the pending splash fade-out and hides the splash at once; an empty
 * list makes the click do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.HtmlModeActivity;

final class IconClickListener implements
		android.view.View.OnClickListener {

	private IconLoadTask task;

	IconClickListener(IconLoadTask iconloadtask) {
		task = iconloadtask;
	}

	public final void onClick(View view) {
		if (task.items.size() > 0) {
			ActionItem actionitem = (ActionItem) task.items.get(0);
			ActionLauncher.launch(task.activity, actionitem, null);
			task.activity.handler.removeCallbacks(
					HtmlModeActivity.getFadeOutRunnable(task.activity));
			HtmlModeActivity.getSplashView(task.activity).setVisibility(View.GONE);
		}
	}
}
