/*
 * Prepares the detail page's reply input to answer one reply. It restyles and focuses the input,
 * stores "@nickName:" as the page's reply prefix and as the input text, puts the cursor after it
 * and opens the soft keyboard. It then records the root id and reply id of the reply at the bound
 * position on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener {
  
  private DetailReplyAdapter adapter;
  
  private ReplyItem reply;
  
  private int position;
  
  ReplyClickListener(DetailReplyAdapter adapter, ReplyItem reply, int position) {
    this.adapter = adapter;
    this.reply = reply;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view) {
	WeShopDetailPageView.getReplyInput(this.adapter.detailView).setBackgroundResource(R.drawable.corner_view_full_textbox);
    WeShopDetailPageView.getReplyInput(this.adapter.detailView).requestFocus();
    WeShopDetailPageView.setReplyPrefix(this.adapter.detailView, "@" + this.reply.nickName + ":");
    WeShopDetailPageView.getReplyInput(this.adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.detailView));
    // The offset nickName.length() + 2 is the end of the prefix: for nickName "abc" the text
    // "@abc:" has length 5 = 3 + 2.
    WeShopDetailPageView.getReplyInput(this.adapter.detailView).setSelection(this.reply.nickName.length() + 2);

    android.view.inputmethod.InputMethodManager imm = 
        (android.view.inputmethod.InputMethodManager) WeShopDetailPageView.getReplyInput(this.adapter.detailView)
            .getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(WeShopDetailPageView.getReplyInput(this.adapter.detailView), 0);
    
    // Both ids are read from replies at the bound position rather than from reply; they name the
    // same item only while the list is unchanged since the row was bound.
    WeShopDetailPageView.setReplyRootId(this.adapter.detailView, ((ReplyItem) this.adapter.replies.get(this.position)).rootId);
    WeShopDetailPageView.setReplyId(this.adapter.detailView, ((ReplyItem) this.adapter.replies.get(this.position)).replyId);
  }
}
