package unnamed;

import cn.zhui.client3173633.view.WeShopDetailPageView;

/**
 * Posted only when the delete result fails; hands result.message and the activity to
 * WeShopDetailPageView.showMessage.
 */
final class ShowDeleteErrorRunnable implements Runnable {
  
  private ReplyDeleteTask runner;
  private ResultStatus result;
  
  ShowDeleteErrorRunnable(ReplyDeleteTask runner, ResultStatus result) {
    this.runner = runner;
    this.result = result;
  }
  
  @Override
  public final void run() {
    WeShopDetailPageView.showMessage(this.runner.clickListener.adapter.detailView, 
        WeShopDetailPageView.getActivity(this.runner.clickListener.adapter.detailView), 
        this.result.message);
  }
}
