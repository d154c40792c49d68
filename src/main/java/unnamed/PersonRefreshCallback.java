/*
 * Action callback that shows the current detail again through the activity's showContentInfo,
 * without loading it anew.
 */
package unnamed;

import cn.zhui.client3173633.view.PersonDetailPageView;

public final class PersonRefreshCallback implements ActionCallback {

	private PersonDetailPageView view;

	public PersonRefreshCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.getActivity(view).showContentInfo(
				PersonDetailPageView.getDetail(view));
	}

}
