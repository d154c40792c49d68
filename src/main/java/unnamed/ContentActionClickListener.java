/*
 * Handles a choice from a dialog whose entries are the content result's actions, followed by a
 * retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3173633.view.ContentShowView;

public final class ContentActionClickListener implements DialogInterface.OnClickListener {
	private ContentShowView view;
	private ResultStatus info;
	private Context context;
	private CharSequence[] items;

	public ContentActionClickListener(ContentShowView view,
			ResultStatus contentshowInfo, Context context,
			CharSequence[] cs) {
		this.view = view;
		this.info = contentshowInfo;
		this.context = context;
		this.items = cs;
	}

	/**
	 * Indices below the action count launch that action. The index equal to the count is the retry
	 * entry, which reloads content on a new thread unless noRetry is set. Example: with 3 actions,
	 * which=3 retries.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (which < info.actions.size()) {
			ActionLauncher.launch(context, info.actions
					.get(which), null);
		} else if (which == info.actions.size() && !info.noRetry) {
			new Thread(view.loadContent).start();
		} else {
			CharSequence[] options = items;
		}
	}
}
