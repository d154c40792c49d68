/*
 * Click handler that opens ShareActivity for a given action item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.ShareActivity;
import cn.zhui.client3173633.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
	private ContentShowView view;
	private ActionItem item;
	private ShareInfo target;

	public ShareClickListener(ContentShowView view, ActionItem item,
			ShareInfo target) {
		this.view = view;
		this.item = item;
		this.target = target;
	}

	public void onClick(View v) {
		Intent intent = new Intent(view.context, ShareActivity.class);
		// The item goes under the ActionItem extra and the share target's title under Title, so
		// ActionItem must be Serializable or Parcelable.
		intent.putExtra("ActionItem", item);
		intent.putExtra("Title", target.title);
		view.context.startActivity(intent);
	}
}
