/*
 * Reload callback that has the detail page reload itself, with its activity, through
 * PersonDetailPageView.reload.
 */
package unnamed;

import cn.zhui.client3173633.view.PersonDetailPageView;

public final class PersonReloadCallback implements RefreshCallback {
	
	private PersonDetailPageView view;
	
	public PersonReloadCallback(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onReload() {
		PersonDetailPageView.reload(view,
				PersonDetailPageView.getActivity(view));
	}
	
}
