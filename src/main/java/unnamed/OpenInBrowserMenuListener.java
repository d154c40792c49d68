/*
 * Menu handler that opens the view's webUrl in another app through an ACTION_VIEW intent. Nothing
 * happens when webUrl is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3173633.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public OpenInBrowserMenuListener(ContentShowView view) {
		this.view = view;
	}

	public boolean onMenuItemClick(MenuItem item) {
		if (view.webUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(view.webUrl));
			view.context.startActivity(intent);
		}
		return false;
	}
}
