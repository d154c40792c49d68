package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3173633.view.WeShopDetailPageView;

final class DeleteAnimationRunnable implements Runnable {
  
  final ReplyDeleteTask runner;
  
  DeleteAnimationRunnable(ReplyDeleteTask runner) {
    this.runner = runner;
  }
  
  @Override
  public final void run() {
    AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
    animation.setDuration(500);
    // The reply is removed from the list only when this fade ends.
    animation.setAnimationListener(new DeleteAnimationListener(this));
    // getChildAt counts visible children only, so the position is offset by the first visible one:
    // position 12 with 9 first visible is child 3. A row scrolled off screen has none to fade, so
    // its reply is removed at once.
    View row = WeShopDetailPageView.getReplyList(this.runner.clickListener.adapter.detailView)
        .getChildAt(this.runner.clickListener.position - 
            WeShopDetailPageView.getReplyList(this.runner.clickListener.adapter.detailView)
                .getFirstVisiblePosition());
    if (row != null)
      row.startAnimation(animation);
    else
      new DeleteAnimationListener(this).onAnimationEnd(animation);
  }
}
