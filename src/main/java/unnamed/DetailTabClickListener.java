/*
 * Switches the detail page to tab 0 on any click, through setTab on the WeShopDetailPageView given
 * at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener {

	// the view
	private WeShopDetailPageView detailView;

	/**
	 * create the listener
	 * 
	 * @param detailView
	 */
	public DetailTabClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		this.detailView.setTab(0);
		}
	}
