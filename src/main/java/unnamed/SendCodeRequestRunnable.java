/*
 * Asks the server on a worker thread to send a login code to the phone in the login view. It does
 * this through a WsUserLoginSendPhoneCode request with the URL-encoded phone and the common
 * parameters. The reply's StatusInfo object becomes a ResultStatus. Only a refused status is
 * reported, through SendCodeResultRunnable on the view's handler; a success posts nothing.
 */
package unnamed;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRequestRunnable implements Runnable {
  
  final SendCodeClickListener listener;
  
  SendCodeRequestRunnable(SendCodeClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopLoginView.getActivity(this.listener.loginView);
      
      String phone = WeShopLoginView.getPhoneField(this.listener.loginView).getText()
          .toString();
      String requestUrl = ServerConfig.getServerUrl(activity, "")
          + "/weshop/login/WsUserLoginSendPhoneCode."
          + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone)
          + ServerConfig.getCommonParams(activity);
      
      ResultStatus resultStatus = new ResultStatus(
          HttpClient.request(activity, requestUrl, 0, true, false).getObject("StatusInfo"));
      
      if (!resultStatus.success) {
        WeShopLoginView.getHandler(this.listener.loginView)
            .post(new SendCodeResultRunnable(this, resultStatus));
      }
    } catch (Exception exception) {
      // A network or parse error is shown like a refused send; the countdown continues.
      exception.printStackTrace();
      // The exception message goes into a new ResultStatus, so SendCodeResultRunnable shows it
      // just as it would a refusal.
      ResultStatus failed = new ResultStatus(null);
      failed.message = exception.getMessage();
      WeShopLoginView.getHandler(this.listener.loginView)
          .post(new SendCodeResultRunnable(this, failed));
    }
  }
}
