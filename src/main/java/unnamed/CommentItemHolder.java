/*
 * Groups the image, text, layout and picture views of one comment row in package-private fields
 * for other code in the package to fill; it has no behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.view.WeShopCommentListView;

public final class CommentItemHolder
{
	ImageView avatar;

	TextView nickname;

	ImageView levelIcon;

	TextView contentText;

	TextView timeText;

	ImageView replyIcon;

	TextView likeText;

	LinearLayout photoContainer;

	TextView replyText;

	LayoutImageView picView;

	CommentItemHolder(WeShopCommentListView view)
	{
	}
}
