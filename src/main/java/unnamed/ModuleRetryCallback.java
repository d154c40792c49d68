/*
 * Reload callback used for retries; like ModuleReloadCallback, it calls ModulePageView.reload on
 * the page.
 */
package unnamed;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleRetryCallback implements RefreshCallback {

	private ModulePageView view;
	
	public ModuleRetryCallback(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void onReload() {
		ModulePageView.reload(view);
	}
}
