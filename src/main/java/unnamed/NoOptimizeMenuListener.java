/*
 * Menu handler that toggles the NoOptimize setting in the htmlshow preferences, updates the item's
 * title and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public NoOptimizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onMenuItemClick(MenuItem item) {

		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				0);
		SharedPreferences.Editor editor = p.edit();
		int noOptimize = p.getInt("NoOptimize", 0);
		// Adding one and taking the result modulo 2 swaps 0 and 1. Any other stored value is first
		// reduced to 0 or 1; for example, 4 becomes 1.
		noOptimize++;
		noOptimize = noOptimize % 2;
		editor.putInt("NoOptimize", noOptimize);
		editor.commit();

		item
				.setTitle(noOptimize == 0 ? view.context
						.getString(R.string.no_optimize_off) : view.context
						.getString(R.string.no_optimize_on));

		view.CurrentPage = 1;
		new Thread(view.loadContent).start();

		return false;
	}
}
