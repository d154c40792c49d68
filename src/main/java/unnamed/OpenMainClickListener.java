/*
 * Opens the main activity with CLEAR_TOP and SINGLE_TOP, so an existing main instance in the task
 * is brought forward and the activities above it are closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.main;

final class OpenMainClickListener implements
		android.view.View.OnClickListener {

	private ItemAdapter adapter;

	OpenMainClickListener(ItemAdapter itemadapter) {
		adapter = itemadapter;
	}

	public final void onClick(View view) {
		Intent intent1 = new Intent(adapter.context, main.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent1);
	}
}
