/*
 * Action callback that asks the hosting activity to show the content info from the view's last
 * load.
 */
package unnamed;

import cn.zhui.client3173633.view.ContentShowView;

public final class ContentShowInfoAction implements ActionCallback {
	private ContentShowView view;

	public ContentShowInfoAction(ContentShowView view) {
		this.view = view;
	}

	@Override
	public void onRefresh() {

		view.context.showContentInfo(view.contentshowInfo);

	}
}
