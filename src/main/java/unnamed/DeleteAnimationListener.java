/*
 * Completes a reply deletion once its fade-out ends, reaching the adapter and the reply through
 * DeleteAnimationRunnable, ReplyDeleteTask and DeleteClickListener. It removes the reply from the
 * adapter's shared replies list and refreshes the page's reply adapter. When the list is then
 * empty, it hides the reply box and shows the empty view with the content_feedback_empty text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopDetailPageView;

final class DeleteAnimationListener implements Animation.AnimationListener {
  
  private DeleteAnimationRunnable runner;
  
  DeleteAnimationListener(DeleteAnimationRunnable runner) {
    this.runner = runner;
  }
  
  @Override
  public final void onAnimationStart(Animation animation) {
    
  }
  
  @Override
  public final void onAnimationEnd(Animation animation) {
    this.runner.runner.clickListener.adapter.replies.remove(
        this.runner.runner.clickListener.reply);
    WeShopDetailPageView.getReplyAdapter(this.runner.runner.clickListener.adapter.detailView)
        .notifyDataSetChanged();
    // The check runs after removal, so deleting the last remaining reply is what switches the page
    // to its empty state.
    if (this.runner.runner.clickListener.adapter.replies.size() <= 0) {
      WeShopDetailPageView.getReplyBox(this.runner.runner.clickListener.adapter.detailView)
          .setVisibility(View.GONE);
      WeShopDetailPageView.getReplyEmpty(this.runner.runner.clickListener.adapter.detailView)
          .setVisibility(View.VISIBLE);
      WeShopDetailPageView.getReplyEmptyText(this.runner.runner.clickListener.adapter.detailView)
          .setText(R.string.content_feedback_empty);
    }
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {
    
  }
}
