package unnamed;

import cn.zhui.client3173633.view.WeShopLoginView;

/**
 * Posted only for a failed send; hands result.message and the activity to WeShopLoginView.showMessage.
 */
final class SendCodeResultRunnable implements Runnable {
  
  private SendCodeRequestRunnable requester;
  
  private ResultStatus result;
  
  SendCodeResultRunnable(SendCodeRequestRunnable requester, ResultStatus result) {
    this.requester = requester;
    this.result = result;
  }
  
  @Override
  public final void run() {
    WeShopLoginView.showMessage(this.requester.listener.loginView,
        WeShopLoginView.getActivity(this.requester.listener.loginView), this.result.message);
  }
}
