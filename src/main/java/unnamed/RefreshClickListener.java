/*
 * Click handler that calls refresh() on the ContentShowView it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {

	private ContentShowView view;

	public RefreshClickListener(ContentShowView view) {
		this.view = view;
	}

	public void onClick(View v) {
		view.refresh();
	}
}
