/*
 * Performs the phone-and-code login on a worker thread and reports back through the login view's
 * handler. It reads both input fields and URL-encodes them into a WsUserLoginByPhone request built
 * from the server URL, the page extension and the common parameters. The reply is parsed as a
 * LoginResponse. A success posts LoginSuccessRunnable and a refused status posts
 * LoginFailureRunnable. Both runnables reach the login view through this object's listener field.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable implements Runnable {
  
  final PhoneLoginClickListener listener;
  
  LoginRequestRunnable(PhoneLoginClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopLoginView.getActivity(
          this.listener.loginView);
      
      String phone = WeShopLoginView.getPhoneField(
          this.listener.loginView).getText().toString();
      String code = WeShopLoginView.getCodeField(
          this.listener.loginView).getText().toString();
      // The one-argument URLEncoder.encode uses the platform's default charset.
      String requestUrl = ServerConfig.getServerUrl(activity,
          "") + "/weshop/login/WsUserLoginByPhone."
          + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code)
          + ServerConfig.getCommonParams(activity);
      
      LoginResponse responseObject = new LoginResponse(
          HttpClient.request(activity, requestUrl, 0, true, false));
      // responseObject.userToken is stored in MyApplication.userToken on this worker thread, before the success
      // runnable is posted.
      if (responseObject.status.success) {
        MyApplication.userToken = responseObject.userToken;
        MyApplication.isLogin = true;
        WeShopLoginView.getHandler(
            this.listener.loginView).post(
                new LoginSuccessRunnable(this,
                    responseObject));
      } else {
        WeShopLoginView.getHandler(
            this.listener.loginView).post(
                new LoginFailureRunnable(this,
                    responseObject));
      }
    } catch (final Exception exception) {
      // Exceptions are printed and their message is shown, like a refused login.
      exception.printStackTrace();
      WeShopLoginView.getHandler(this.listener.loginView).post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(WeShopLoginView.getActivity(listener.loginView), exception.getMessage(),
              Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
