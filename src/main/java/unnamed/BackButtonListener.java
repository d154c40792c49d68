/*
 * Handles a back tap for a ContentShowView: it steps back when its history holds more than one
 * entry, and otherwise finishes the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.ContentShowView;

public final class BackButtonListener implements View.OnClickListener {
	private ContentShowView view;

	public BackButtonListener(ContentShowView view) {
		this.view = view;
	}

	public void onClick(View v) {
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}
	}
}
