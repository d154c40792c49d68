/*
 * Reload callback that makes the module page reload its content through ModulePageView.reload.
 */
package unnamed;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleReloadCallback implements RefreshCallback {

	private ModulePageView view;
	
	public ModuleReloadCallback(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void onReload() {
		ModulePageView.reload(view);
	}
}
