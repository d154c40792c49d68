/*
 * Tab click that calls setTab(1) on the detail page view; DetailRepliesTabClickListener does the
 * same with 2.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

/** 设置为tab1的点击事件 */
public final class DetailPhotosTabClickListener implements View.OnClickListener {
	/** 详情页面的View对象  */
	private WeShopDetailPageView page;

	/**
	 * 构造tab1的点击事件。
	 * @param  view  详情页面的View对象
	 */
	public DetailPhotosTabClickListener(WeShopDetailPageView view) {
		this.page = view;
	}

	@Override
	public final void onClick(View view) {
		this.page.setTab(1);
	}
}
