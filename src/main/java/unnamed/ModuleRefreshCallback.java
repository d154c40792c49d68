/*
 * Action callback that refreshes the module page when an action asks for a refresh.
 */
package unnamed;

import cn.zhui.client3173633.view.ModulePageView;

public final class ModuleRefreshCallback implements
		ActionCallback {

	private ModulePageView view;
	
	public ModuleRefreshCallback(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void onRefresh() {
		ModulePageView.refresh(view);
	}
}
