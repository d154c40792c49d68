/*
 * Refresh callback that reloads the current page of the ContentShowView's web view.
 */
package unnamed;

import cn.zhui.client3173633.view.ContentShowView;

public final class ContentReloadAction implements RefreshCallback {
	private ContentShowView view;

	public ContentReloadAction(ContentShowView view) {
		this.view = view;
	}

	@Override
	public void onReload() {
		view.webView.reload();
	}
}
