/*
 * Opens AlbumActivity from the detail page's activity, passing the item's picture URLs as a string
 * array along with an "isExtends" flag set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.AlbumActivity;
import cn.zhui.client3173633.view.WeShopDetailPageView;

/** 相册图片的点击 */
public final class DetailGalleryClickListener implements AdapterView.OnItemClickListener {
	/** 详情页面的View对象  */
	private WeShopDetailPageView page;

	/**
	 * 构造相册图片的点击。
	 * @param  view  详情页面的View对象
	 */
	public DetailGalleryClickListener(WeShopDetailPageView view) {
		this.page = view;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.page), AlbumActivity.class);
		intent.putExtra("isExtends", true);

		// toArray copies the URL list into a String array for the extra.
		intent.putExtra("piclist", (String[])WeShopDetailPageView.getDetailData(this.page).shopInfo.picUrls.toArray(new String[0]));

		// The album always receives the full URL list, whichever cell was tapped.
		WeShopDetailPageView.getActivity(this.page).startActivity(intent);
	}
}
