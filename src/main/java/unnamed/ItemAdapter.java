/*
 * List adapter for the image viewer's bar that turns each ActionItem into a row with an icon and a
 * label. getView reuses a convertView only when its tag is an ItemViewHolder; otherwise it
 * inflates viewer_bar_item and caches the icon and label views in a new holder. Home items get the
 * home icon and label and a click that opens the main screen. Save-type items get the show icon
 * and label and a click that runs ImageViewerTask on the viewer's image source. Other types leave
 * the row's contents as they were.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.ImageViewerActivity;
import cn.zhui.client3173633.R;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {

	/**
	 * Not private, because ShowClickListener reads the activity here and OpenMainClickListener
	 * reads the context.
	 */
	final ImageViewerActivity activity;

	Context context;

	private ArrayList items;

	private LayoutInflater inflater;

	public ItemAdapter(ImageViewerActivity imageviewerActivity,
			Context context1, ArrayList arraylist) {
		super();
		activity = imageviewerActivity;
		context = context1;
		items = arraylist;
		inflater = (LayoutInflater) context1
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position serves as the id.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ItemViewHolder viewholder = null;
		// The instanceof test keeps a row whose tag is something else from being cast.
		if(view != null && view.getTag() != null && (view.getTag() instanceof ItemViewHolder)) {
			viewholder = (ItemViewHolder)view.getTag();
		} else {
			viewholder = new ItemViewHolder(this);
			view = inflater.inflate(R.layout.viewer_bar_item, null);
			viewholder.icon = (ImageView)view.findViewById(R.id.viewer_bar_icon);
			viewholder.label = (TextView)view.findViewById(R.id.viewer_bar_label);
			view.setTag(viewholder);
		}
		ActionItem actionitem = (ActionItem)items.get(i);
		switch (actionitem.type) {
		default:
			break;
		case ImageViewerActivity.TYPE_HOME:
			viewholder.icon.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.viewer_home));
			viewholder.label
					.setText(activity.getResources().getString(R.string.viewer_home));
			// A new listener is set on every bind, replacing the one left from the row's earlier
			// use.
			view.setOnClickListener(new OpenMainClickListener(this));
			break;

		case ImageViewerActivity.TYPE_SAVE:
			viewholder.icon.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.viewer_show));
			viewholder.label.setText(activity.getResources().getString(R.string.viewer_show));
			view.setOnClickListener(new ShowClickListener(this));
			break;
		}
		return view;
	}
}
