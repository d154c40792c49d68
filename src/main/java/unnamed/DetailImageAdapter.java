/*
 * Supplies one image view for each URL in imageUrls. A new row is inflated once, and its ImageView
 * is sized to the activity's screen width with a height of screenWidth*739/1000. The ImageView is
 * stored as the row's tag, so a recycled row skips the lookup. On every bind, getView asks the
 * activity's imageLoader to display the URL from ApiClient.buildImageUrl at that same size, with
 * the activity's placeholder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopDetailPageView;

import java.util.List;

/**
 * the adapter class for the detail images
 * 
 */
public final class DetailImageAdapter extends BaseAdapter {

	// the inflater for create content view
	private LayoutInflater inflater;

	// the images urls
	private List imageUrls;

	// the view
	private WeShopDetailPageView detailView;

	/**
	 * create the image adapter object
	 * 
	 * @param detailView
	 * @param imageUrls
	 */
	public DetailImageAdapter(WeShopDetailPageView detailView,
			List imageUrls) {
		this.detailView = detailView;
		this.imageUrls = imageUrls;
		this.inflater = LayoutInflater
				.from(WeShopDetailPageView.getActivity(detailView));
	}

	@Override
	public final int getCount() {
		return imageUrls.size();
	}

	@Override
	public final Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View recycleView = convertView;
		ImageView imageView;

		if (recycleView == null) {
			recycleView = inflater.inflate(R.layout.weshop_imageview, null);
			imageView = (ImageView) recycleView.findViewById(R.id.imageView);
			// Sizing happens only on first inflate, and a recycled row keeps that size; the height
			// uses integer division, so screenWidth 1080 gives 1080*739 = 798120, divided by 1000
			// = 798.
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(
					this.detailView).screenWidth;
			imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// The tag holds the ImageView itself, and the else branch casts it back for recycled
			// rows.
			recycleView.setTag(imageView);
		} else {
			imageView = (ImageView) recycleView.getTag();
		}
		
		// The same width and height go both into buildImageUrl and into display, so the requested
		// image matches the view's size.
		WeShopDetailPageView.getActivity(this.detailView).imageLoader
				.display(WeShopDetailPageView.getActivity(this.detailView), ApiClient.buildImageUrl(
						WeShopDetailPageView.getActivity(this.detailView),
						(String) this.imageUrls.get(position),
						WeShopDetailPageView.getActivity(this.detailView).screenWidth,
						WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000), imageView, WeShopDetailPageView
						.getActivity(this.detailView).placeholder, WeShopDetailPageView
						.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000,
						null, 0);

		return recycleView;
	}
	
}
