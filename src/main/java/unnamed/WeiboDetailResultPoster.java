/*
 * Holds a ResultStatus handed over by WeiboDetailHtmlLoader and, when run, shows it in a status
 * dialog on the loader's view.
 */
package unnamed;

import cn.zhui.client3173633.view.WeiboDetailPageView;

final class WeiboDetailResultPoster implements Runnable {

	private WeiboDetailHtmlLoader owner;
	private ResultStatus result;
	
	WeiboDetailResultPoster(WeiboDetailHtmlLoader owner, ResultStatus result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.view.showStatusDialog(WeiboDetailPageView.getHostActivity(owner.view), this.result);
	}
}
