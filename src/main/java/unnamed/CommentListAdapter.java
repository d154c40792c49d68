/*
 * Feeds the comment list from WeShopCommentListView.getComments, so the adapter keeps no list of
 * its own and its count always follows that list. getView inflates each row once, keeps its views
 * in a CommentItemHolder tag for reuse, and fills the avatar, name, badge, text, time and pictures
 * from a ReplyItem. Each row's reply icon and reply text get a ReplyStarter. It writes "@nick:"
 * into the shared input and stores the reply and root ids on the list view as the target of the
 * next reply.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutImageView;
import cn.zhui.client3173633.view.WeShopCommentListView;

/**
 * Rows of the comment list (WeShopCommentListView.getComments). The reply text starts a reply to that comment.
 */
public final class CommentListAdapter extends BaseAdapter {
	private WeShopCommentListView view;
	private int avatarSize;

	public CommentListAdapter(WeShopCommentListView view) {
		this.view = view;
		// Computed once from 40 dp through DisplayUtil.dpToPx, and used both in the image URL and
		// in the display call, so the requested image matches the shown size.
		this.avatarSize = DisplayUtil.dpToPx(WeShopCommentListView.getActivity(view), 40.0f);
	}

	@Override
	public final int getCount() {
		return WeShopCommentListView.getComments(view).size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopCommentListView.getComments(view).get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopCommentListView.getActivity(view);
		CommentItemHolder holder;
		// A reused row skips inflation and the findViewById calls. Every view below is set on both
		// branches, so a reused row shows nothing left over from its previous comment.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_item_comment, null);
			holder = new CommentItemHolder(view);
			holder.avatar = (ImageView) convertView.findViewById(R.id.comment_avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.comment_nickname);
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.comment_level);
			holder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.comment_time);
			holder.replyIcon = (ImageView) convertView.findViewById(R.id.comment_reply_icon);
			holder.likeText = (TextView) convertView.findViewById(R.id.comment_like);
			holder.photoContainer = (LinearLayout) convertView.findViewById(R.id.comment_photos);
			holder.replyText = (TextView) convertView.findViewById(R.id.comment_reply);
			holder.picView = (LayoutImageView) convertView.findViewById(R.id.comment_pics);
			convertView.setTag(holder);
		} else {
			holder = (CommentItemHolder) convertView.getTag();
		}
		ReplyItem reply = (ReplyItem) WeShopCommentListView.getComments(view).get(position);
		// An empty avatar hides the image view. reply.avatar must not be null, since equals is
		// called on it.
		if (reply.avatar.equals("")) {
			holder.avatar.setVisibility(View.GONE);
		} else {
			holder.avatar.setVisibility(View.VISIBLE);
			activity.imageLoader.display(activity, ApiClient.buildImageUrl(activity, reply.avatar, avatarSize, avatarSize),
					holder.avatar, activity.placeholder, avatarSize, avatarSize, null, 0);
		}
		holder.nickname.setText(reply.nickName);
		// Badge 0 hides the level icon, 1 shows the VIP drawable, and any other value shows the
		// other drawable.
		if (reply.badge == 0) {
			holder.levelIcon.setVisibility(View.GONE);
		} else {
			holder.levelIcon.setVisibility(View.VISIBLE);
			holder.levelIcon.setImageResource(reply.badge == 1 ? R.drawable.ble_round_vip : R.drawable.ico_quan);
		}
		holder.contentText.setText(reply.content);
		holder.timeText.setText(reply.postDate);
		holder.likeText.setVisibility(View.GONE);
		// Null or empty images hide the photo strip, so only rows with pictures take up that
		// space.
		if (reply.images != null && reply.images.size() > 0) {
			holder.photoContainer.setVisibility(View.VISIBLE);
			holder.picView.setImageResource(activity, reply.images);
		} else {
			holder.photoContainer.setVisibility(View.GONE);
		}
		// A new listener on every bind ties both buttons to the reply now shown, so a reused row
		// never answers its previous comment.
		ReplyStarter starter = new ReplyStarter(reply);
		holder.replyIcon.setOnClickListener(starter);
		holder.replyText.setOnClickListener(starter);
		return convertView;
	}

	/** puts "@nick:" into the input and keeps the reply-to ids */
	private final class ReplyStarter implements View.OnClickListener {
		private ReplyItem reply;

		ReplyStarter(ReplyItem reply) {
			this.reply = reply;
		}

		@Override
		public final void onClick(View v) {
			EditText input = WeShopCommentListView.getInput(view);
			String prefix = "@" + reply.nickName + ":";
			// Replaces any earlier reply target on the list view with this comment's prefix and
			// ids.
			WeShopCommentListView.setReplyPrefix(view, prefix);
			WeShopCommentListView.setReplyId(view, reply.replyId);
			WeShopCommentListView.setReplyRootId(view, reply.rootId);
			input.setBackgroundResource(R.drawable.corner_view_full_textbox);
			input.requestFocus();
			// setText replaces whatever was typed, and the selection puts the cursor after the
			// prefix. For example, nickname "Ann" gives "@Ann:" with the cursor at 5, and the
			// keyboard then opens on the focused field.
			input.setText(prefix);
			input.setSelection(prefix.length());
			((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
		}
	}
}
