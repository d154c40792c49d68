package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.view.WeShopDetailPageView;

/** 详情页面的回调  */
public final class DetailPageLoader implements ActionCallback {
	/** 详情页面的View对象  */
	private WeShopDetailPageView page;

	/** 详情页面的数据对象  */
	private DetailPageData pageData;

	/**
	 * 构造详情页面回调对象（设置详情页面的View对象和数据对象）。
	 * @param  view  详情页面的View对象
	 * @param  data  详情页面的数据对象
	 */
	public DetailPageLoader(WeShopDetailPageView view, DetailPageData data) {
		this.page = view;
		this.pageData = data;
	}

	@Override
	public final void onRefresh() {
		if ((WeShopDetailPageView.getSubShopView(this.page) != null) && (this.pageData.config.hasSubShops)) {
			// Each refresh replaces the stored task with a new one before starting it.
			WeShopDetailPageView.setSubShopTask(this.page, new DetailPageTask(WeShopDetailPageView.getActivity(this.page), WeShopDetailPageView.getSubShopView(this.page), null, this.pageData.shopId));

			// 启动异步数据加载任务
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getSubShopTask(this.page).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				WeShopDetailPageView.getSubShopTask(this.page).execute();
		}
		if (!MyApplication.extraDisabled) {
			// 启动附加数据的异步加载任务
			WeShopDetailPageView.setExtraTask(this.page, new DetailExtraTask(WeShopDetailPageView.getActivity(this.page)));
			// From API 11 on, execute() runs tasks one after another, so each task here runs on the
			// shared parallel pool instead.
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getExtraTask(this.page).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				WeShopDetailPageView.getExtraTask(this.page).execute();
		}
	}
}
