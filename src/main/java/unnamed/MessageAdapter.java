/*
 * Adapter over the history view's message list. Each row inflates weshop_item_message once, is
 * reused after that, and is refilled with time, text and bubble background on every call. The
 * avatar and text views are re-added to the body in an order that depends on the sender. The
 * avatar is loaded through the activity's image loader at 40 dp square.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.RoundImageView;
import cn.zhui.client3173633.view.WeShopMessageHistroyListView;

/**
 * Rows of the message history: the time (hidden when blank), the avatar and the text; the user's own
 * messages sit on the right.
 */
public class MessageAdapter extends BaseAdapter {
	private WeShopMessageHistroyListView view;
	private BaseActivity activity;
	/** MessageItem entries, the view's list */
	private ArrayList messages;
	private LayoutInflater inflater;
	/**
	 * Avatar edge in pixels for 40 dp; it is computed once and used both for the image URL size
	 * and the loader's size arguments.
	 */
	private int avatarSize;

	public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
		this.view = view;
		this.activity = activity;
		this.messages = messages;
		inflater = LayoutInflater.from(activity);
		avatarSize = DisplayUtil.dpToPx(activity, 40);
	}

	@Override
	public int getCount() {
		// Reads the shared list directly, so the count follows the view's changes once the adapter
		// is notified.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The child views are looked up again on every call and not cached in a tag, so a reused
		// row is refilled from scratch.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.weshop_item_message, parent, false);
		}
		MessageItem message = (MessageItem) messages.get(position);
		TextView time = (TextView) convertView.findViewById(R.id.tv_message_time);
		LinearLayout body = (LinearLayout) convertView.findViewById(R.id.ll_message_body);
		RoundImageView avatar = (RoundImageView) convertView.findViewById(R.id.riv_message_avatar);
		TextView content = (TextView) convertView.findViewById(R.id.tv_message_content);

		// A null or empty time hides the time line, and its text is cleared so a reused row shows
		// no old time.
		boolean showTime = message.time != null && !message.time.equals("");
		time.setVisibility(showTime ? View.VISIBLE : View.GONE);
		time.setText(showTime ? message.time : "");
		content.setText(message.content);
		content.setBackgroundResource(message.mine ? R.drawable.message_bubble_out : R.drawable.message_bubble_in);
		// own messages: avatar on the right
		body.removeAllViews();
		// The child order sets the side: text then avatar for own messages, avatar then text for
		// others.
		if (message.mine) {
			body.addView(content);
			body.addView(avatar);
		} else {
			body.addView(avatar);
			body.addView(content);
		}
		// Gravity pushes the pair to the matching edge of the row.
		body.setGravity(message.mine ? Gravity.RIGHT : Gravity.LEFT);
		// The avatar URL is built for the pixel size, and the activity's placeholder shows until
		// the image loads.
		activity.imageLoader.display(activity, ApiClient.buildImageUrl(activity, message.avatarUrl, avatarSize, avatarSize),
				avatar, activity.placeholder, avatarSize, avatarSize, null, 0);
		return convertView;
	}
}
