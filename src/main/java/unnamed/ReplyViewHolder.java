package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3173633.component.LayoutImageView;

/**
 * the view holder class for reply item
 * 
 */
final class ReplyViewHolder {
	// the avatar image view
	ImageView avatarView;

	// the nick name view
	TextView nameView;

	// the badge
	ImageView badgeView;

	// the post time view
	TextView timeView;

	// the content view
	TextView contentView;

	// the icon of reply
	ImageView replyIcon;

	// the button for delete
	TextView deleteButton;

	/**
	 * Shown only when the reply has images.
	 */
	LayoutImageView imageGrid;

	/**
	 * Keeps no state; the adapter fills the fields right after inflating a row.
	 */
	ReplyViewHolder(DetailReplyAdapter adapter) {
	}
}
