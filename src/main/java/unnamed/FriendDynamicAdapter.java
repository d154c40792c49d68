/*
 * Adapter for the friends' feed list with two row layouts. getItemViewType picks the image layout
 * when an entry has pictures and the text layout otherwise. getView inflates or reuses the
 * matching holder, then fills both kinds through bindCommon. The item list is shared by reference,
 * so the loaders change it and then notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopFriendDynamicView;

/**
 * Rows of the friends' feed: a text row, or an image row when the entry has pictures.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	/**
	 * The values must lie in 0..getViewTypeCount()-1 (here 0 and 1), or ListView cannot recycle
	 * rows by type.
	 */
	private static final int TYPE_TEXT = 0;
	private static final int TYPE_IMAGE = 1;

	/** DynamicItem entries; the loaders point it at the view's list */
	public ArrayList items;
	private WeShopFriendDynamicView view;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private int avatarSize;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		// The avatar size is converted once from 44 dp to pixels. At density 2 that is 88 px, used
		// both to request the image and to size it.
		avatarSize = DisplayUtil.dpToPx(activity, 44);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Both getView and the list's recycler call this, so an entry's layout depends only on
		// whether it has pictures.
		return ((DynamicItem) items.get(position)).hasPictures() ? TYPE_IMAGE : TYPE_TEXT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicItem item = (DynamicItem) items.get(position);
		if (getItemViewType(position) == TYPE_IMAGE) {
			FriendDynamicImageHolder holder;
			// The instanceof check is an extra guard so that a recycled text row is never cast to
			// the image holder; a new row is inflated instead.
			if (convertView == null || !(convertView.getTag() instanceof FriendDynamicImageHolder)) {
				// Inflating with the parent and false applies the row's layout parameters without
				// attaching it, which the adapter must not do itself.
				convertView = inflater.inflate(R.layout.weshop_item_friend_dynamic_image, parent, false);
				holder = new FriendDynamicImageHolder(view);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_dynamic_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_dynamic_title);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_dynamic_content);
				holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_like);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_comment);
				holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_dynamic_type);
				holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.liv_dynamic_images);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicImageHolder) convertView.getTag();
			}
			bindCommon(item, holder.avatarView, holder.nameView, holder.timeView, holder.titleView, holder.contentView,
					holder.likeLayout, holder.commentLayout);
			// Image rows always get the gallery icon and a visible grid.
			holder.typeIcon.setImageResource(android.R.drawable.ic_menu_gallery);
			holder.imageGrid.setVisibility(View.VISIBLE);
			// The grid is reloaded on every bind, so a recycled row never shows the pictures of
			// the entry it last held.
			holder.imageGrid.setImageResource(activity, item.detail.pictures);
		} else {
			FriendDynamicTextHolder holder;
			if (convertView == null || !(convertView.getTag() instanceof FriendDynamicTextHolder)) {
				convertView = inflater.inflate(R.layout.weshop_item_friend_dynamic_text, parent, false);
				holder = new FriendDynamicTextHolder(view);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_dynamic_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_dynamic_title);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_dynamic_content);
				holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_like);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_comment);
				holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_dynamic_type);
				holder.linkView = (TextView) convertView.findViewById(R.id.tv_dynamic_link);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicTextHolder) convertView.getTag();
			}
			bindCommon(item, holder.avatarView, holder.nameView, holder.timeView, holder.titleView, holder.contentView,
					holder.likeLayout, holder.commentLayout);
			// Null and "" both count as no link.
			boolean hasLink = item.link != null && !item.link.equals("");
			holder.typeIcon.setImageResource(hasLink ? android.R.drawable.ic_menu_share : android.R.drawable.ic_menu_edit);
			holder.linkView.setVisibility(hasLink ? View.VISIBLE : View.GONE);
			// The text is cleared when there is no link, so a recycled row does not keep an old
			// link while hidden.
			holder.linkView.setText(hasLink ? item.link : "");
		}
		return convertView;
	}

	/** Fills what both rows show; the detail and its content may be missing. */
	private void bindCommon(DynamicItem item, RoundImageView avatar, TextView name, TextView time, TextView title,
			TextView content, LinearLayout likes, LinearLayout comments) {
		// The avatar URL is built at the converted pixel size, and the activity's placeholder
		// shows until the image loads.
		activity.imageLoader.display(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, avatarSize, avatarSize),
				avatar, activity.placeholder, avatarSize, avatarSize, null, 0);
		name.setText(item.userName);
		time.setText(item.time);
		title.setText(item.title);
		// An empty title is hidden rather than left as a blank line.
		title.setVisibility(item.title == null || item.title.equals("") ? View.GONE : View.VISIBLE);
		String text = item.detail == null ? null : item.detail.content;
		content.setText(text == null ? "" : text);
		content.setVisibility(text == null || text.equals("") ? View.GONE : View.VISIBLE);
		// Recycled rows still hold the like and comment lines from their previous entry, so both
		// containers are emptied before lines are added.
		likes.removeAllViews();
		if (item.likes.size() > 0) {
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < item.likes.size(); i++) {
				// Names are joined with ", ". For example, likes ["a", "b"] give "a, b", which is
				// placed into the friend_dynamic_likes string as a single line.
				names.append(i == 0 ? "" : ", ").append(item.likes.get(i));
			}
			addLine(likes, activity.getString(R.string.friend_dynamic_likes, names.toString()));
		}
		likes.setVisibility(item.likes.size() > 0 ? View.VISIBLE : View.GONE);
		comments.removeAllViews();
		// Each comment string gets its own line, in list order.
		for (int i = 0; i < item.comments.size(); i++) {
			addLine(comments, (String) item.comments.get(i));
		}
		comments.setVisibility(item.comments.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void addLine(LinearLayout layout, String text) {
		// Each line is a plain 13 sp TextView created in code.
		TextView line = new TextView(activity);
		line.setTextSize(13);
		line.setText(text);
		layout.addView(line);
	}
}
