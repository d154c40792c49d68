/*
 * Binds each ReplyItem in replies to a row inflated from weshop_item_weshopdetailpagereplyview,
 * keeping its child views in a ReplyViewHolder stored as the row's tag. Each field of the item
 * decides whether its view shows: an empty string, a zero badge or a null or empty image list
 * hides that view. Every bind attaches new listeners that carry the item: DeleteClickListener and
 * ReplyClickListener also carry its position, and UserProfileClickListener is set on the avatar.
 * Those listeners reach back through the package-visible replies and detailView fields to read and
 * remove entries and to reach the page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * the adapter class for reply
 * 
 */
public final class DetailReplyAdapter extends BaseAdapter {
	// the replies
	ArrayList replies;

	private LayoutInflater inflater;

	/**
	 * Read by the listeners created in getView to reach the page's views, handler and activity.
	 */
	final WeShopDetailPageView detailView;

	/**
	 * Computed once from 40.0f through DisplayUtil.dpToPx and used as both width and height of each
	 * avatar request.
	 */
	private int avatarSize;

	/**
	 * create the adapter instance
	 * 
	 * @param detailView
	 * @param replies
	 */
	public DetailReplyAdapter(WeShopDetailPageView detailView,
			ArrayList replies) {
		this.detailView = detailView;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.detailView));
		this.replies = replies;
		this.avatarSize = DisplayUtil
				.dpToPx(WeShopDetailPageView.getActivity(detailView), 40.0f);
	}

	@Override
	public final int getCount() {
		return replies.size();
	}

	@Override
	public final Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, final View convertView,
			ViewGroup parent) {
		View recycleView = convertView;
		ReplyViewHolder replyHolder;

		final ReplyItem replyItem = (ReplyItem) replies.get(position);

		// For a null entry nothing is inflated or bound, and convertView is returned as it was
		// passed in.
		if (replyItem != null) {
			if (recycleView == null) {
				recycleView = inflater.inflate(
						R.layout.weshop_item_weshopdetailpagereplyview, null);
				replyHolder = new ReplyViewHolder(this);
				
				replyHolder.avatarView = (ImageView) recycleView
						.findViewById(R.id.iv_reply_avatar);
				replyHolder.nameView = (TextView) recycleView
						.findViewById(R.id.tv_reply_nickname);
				replyHolder.badgeView = (ImageView) recycleView
						.findViewById(R.id.iv_reply_badge);
				replyHolder.timeView = (TextView) recycleView
						.findViewById(R.id.tv_reply_postdate);
				replyHolder.contentView = (TextView) recycleView
						.findViewById(R.id.tv_reply_content);
				replyHolder.replyIcon = (ImageView) recycleView
						.findViewById(R.id.iv_reply_icon);
				replyHolder.deleteButton = (TextView) recycleView
						.findViewById(R.id.tv_reply_delete);
				replyHolder.imageGrid = (LayoutImageView) recycleView
						.findViewById(R.id.liv_reply_images);
				
				recycleView.setTag(replyHolder);
			} else {
				replyHolder = (ReplyViewHolder) recycleView.getTag();
			}
			
			if (replyItem.images != null && replyItem.images.size() > 0) {
				replyHolder.imageGrid.setVisibility(View.VISIBLE);
				replyHolder.imageGrid.setImageResource (WeShopDetailPageView.getActivity(this.detailView), replyItem.images);
			} else {
				replyHolder.imageGrid.setVisibility(View.GONE);
			}

			// avatar, nickName, postDate and content are tested with equals, so each must be
			// non-null; an empty string hides its view.
			if (!replyItem.avatar.equals("")) {
				replyHolder.avatarView.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(this.detailView).imageLoader
						.display(WeShopDetailPageView.getActivity(this.detailView),
								ApiClient.buildImageUrl(
										WeShopDetailPageView.getActivity(this.detailView),
										replyItem.avatar, this.avatarSize,
										this.avatarSize), replyHolder.avatarView,
								WeShopDetailPageView.getActivity(this.detailView).placeholder,
								this.avatarSize, this.avatarSize, null, 0);
			} else {
				replyHolder.avatarView.setVisibility(View.GONE);
			}

			if (!replyItem.nickName.equals("")) {
				replyHolder.nameView.setVisibility(View.VISIBLE);
				replyHolder.nameView.setText(replyItem.nickName);
			} else {
				replyHolder.nameView.setVisibility(View.GONE);
			}
			
			// the badge image depends on the badge type, 0 means no badge
			if (replyItem.badge != 0) {
				replyHolder.badgeView.setVisibility(View.VISIBLE);
				// A badge of 1 shows ble_round_vip, and any other nonzero value shows ico_quan.
				if(replyItem.badge == 1){
					replyHolder.badgeView
					.setImageResource(R.drawable.ble_round_vip);
				}else{
					replyHolder.badgeView
					.setImageResource(R.drawable.ico_quan);
				}
			} else {
				replyHolder.badgeView.setVisibility(View.GONE);
			}

			if (!replyItem.postDate.equals("")) {
				replyHolder.timeView.setVisibility(View.VISIBLE);
				replyHolder.timeView.setText(replyItem.postDate);
			} else {
				replyHolder.timeView.setVisibility(View.GONE);
			}

			if (!replyItem.content.equals("")) {
				replyHolder.contentView.setVisibility(View.VISIBLE);
				replyHolder.contentView.setText(replyItem.content);
			} else {
				replyHolder.contentView.setVisibility(View.GONE);
			}

			// canDelete sets only the button's visibility; the delete listener below is attached
			// either way.
			if (replyItem.canDelete == true) {
				replyHolder.deleteButton.setVisibility(View.VISIBLE);
			} else {
				replyHolder.deleteButton.setVisibility(View.GONE);
			}

			// Listeners are rebuilt on every bind because a recycled row may now show a different
			// reply; the position captured here is later used as an index into replies.
			replyHolder.deleteButton.setOnClickListener(new DeleteClickListener(
					DetailReplyAdapter.this, replyItem, position));
			
			replyHolder.replyIcon.setOnClickListener(new ReplyClickListener(
					DetailReplyAdapter.this, replyItem, position));
			
			replyHolder.avatarView.setOnClickListener(new UserProfileClickListener(
					DetailReplyAdapter.this, replyItem));
		}
		return recycleView;
	}
}
