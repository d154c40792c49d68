/*
 * Adapter over the review's picture list, which the caller owns and fills with AlbumPhoto entries.
 * Type 1 cells show the photo through the activity's image loader, with a percent label until the
 * upload reaches 100. Any other type is the add cell, whose click EvaluationPicClickListener
 * handles.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopEvaluationView;

/**
 * Grid of the review's pictures with their upload progress; the last cell is the "add" placeholder.
 */
public final class EvaluationPicAdapter extends BaseAdapter {
	private WeShopEvaluationView page;
	/**
	 * A raw list, cast to AlbumPhoto in getPicItem, so any other element type fails there.
	 */
	private ArrayList pics;

	public EvaluationPicAdapter(WeShopEvaluationView page, ArrayList pics) {
		this.page = page;
		this.pics = pics;
	}

	public final AlbumPhoto getPicItem(int position) {
		return (AlbumPhoto) pics.get(position);
	}

	@Override
	public final int getCount() {
		return pics.size();
	}

	@Override
	public final Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopEvaluationView.getActivity(page);
		if (convertView == null) {
			// Inflated without a parent, so layout params from the XML root are not applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.evaluation_pic_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.evaluation_pic_image);
		TextView progress = (TextView) convertView.findViewById(R.id.evaluation_pic_progress);
		AlbumPhoto pic = getPicItem(position);
		if (pic.type == 1) {
			activity.imageLoader.display(activity, pic.path, image, null, 0, 0, null, 5);
			// Example: progress 40 shows "40%", and 100 hides the label.
			progress.setVisibility(pic.progress < 100 ? View.VISIBLE : View.GONE);
			progress.setText(pic.progress + "%");
			// Clears any listener left over from a recycled add cell.
			convertView.setOnClickListener(null);
		} else {
			image.setImageResource(android.R.drawable.ic_menu_add);
			progress.setVisibility(View.GONE);
			convertView.setOnClickListener(new EvaluationPicClickListener(page));
		}
		return convertView;
	}
}
