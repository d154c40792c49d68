/*
 * Holds the detail page view and, on each click, asks it to show tab 2, the partner of the tab 1
 * listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

/**
 * Click listener that switches the detail page to tab 2.
 */
public final class DetailRepliesTabClickListener implements View.OnClickListener
{
	private WeShopDetailPageView page;

	public DetailRepliesTabClickListener(WeShopDetailPageView view)
	{
		this.page = view;
	}

	@Override
	public final void onClick(View view)
	{
		this.page.setTab(2);
	}
}
