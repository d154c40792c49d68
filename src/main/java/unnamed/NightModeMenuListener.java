/*
 * Menu handler that flips the NightMode flag in the htmlshow preferences, relabels the item and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public NightModeMenuListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onMenuItemClick(MenuItem item) {

		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				0);
		SharedPreferences.Editor editor = p.edit();
		Boolean nightMode = p.getBoolean("NightMode", false);
		nightMode = !nightMode;
		editor.putBoolean("NightMode", nightMode);
		editor.commit();

		// The title shows the new state, so switching night mode on sets the night_mode_on label.
		item
				.setTitle(nightMode ? view.context
						.getString(R.string.night_mode_on) : view.context
						.getString(R.string.night_mode_off));

		// Resetting to page 1 makes ContentLoadRunnable start a fresh buffer and read NightMode
		// again.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();

		return false;
	}
}
