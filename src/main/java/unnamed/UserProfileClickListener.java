/*
 * Opens the replier's profile when the avatar is tapped, launching an ActionItem of type 200009
 * whose actionParam is "&hpUid=" followed by the reply's userId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
  
  private DetailReplyAdapter adapter;
  
  private ReplyItem reply;
  
  UserProfileClickListener(DetailReplyAdapter adapter, ReplyItem reply) {
    this.adapter = adapter;
    this.reply = reply;
  }
  
  @Override
  public final void onClick(View view) {
    // A userId of 0 or less launches nothing; userId 57 gives the parameter "&hpUid=57".
    if (reply.userId > 0) {
      ActionItem action = new ActionItem();
      action.type = 200009;
      action.actionParam = "&hpUid=" + this.reply.userId;
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.detailView), action, null);
    }
  }
}
