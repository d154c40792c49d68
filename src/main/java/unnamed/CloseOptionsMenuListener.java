/*
 * Menu item handler that closes the hosting activity's options menu and returns false, so the
 * item's default handling is not consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3173633.view.ContentShowView;

public final class CloseOptionsMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public CloseOptionsMenuListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onMenuItemClick(MenuItem item) {
		view.context.closeOptionsMenu();
		return false;
	}

}
