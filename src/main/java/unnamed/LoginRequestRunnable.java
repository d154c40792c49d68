package unnamed;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.view.WeShopLoginView;

final class LoginRequestRunnable implements Runnable {
  
  final LoginClickListener2 listener;
  
  LoginRequestRunnable(LoginClickListener2 listener) {
    this.listener = listener;
  }
  
  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopLoginView.b(
          this.listener.loginView);
      
      String phone = WeShopLoginView.a(
          this.listener.loginView).getText().toString();
      String code = WeShopLoginView.d(
          this.listener.loginView).getText().toString();
      String requestUrl = ServerConfig.getServerUrl(activity,
          "") + "/weshop/login/WsUserLoginByPhone."
          + ServerConfig.pageExtension + "?phone=" + phone + "&code=" + code
          + ServerConfig.getCommonParams(activity);
      
      LoginResponse responseObject = new LoginResponse(
          HttpClient.request(activity, requestUrl, 0, true, false));
      // responseObject.a is stored in MyApplication.e on this worker thread, before the success
      // runnable is posted.
      if (responseObject.status.success) {
        MyApplication.e = responseObject.a;
        MyApplication.isLogin = true;
        WeShopLoginView.c(
            this.listener.loginView).post(
                new LoginSuccessRunnable(this,
                    responseObject));
      } else {
        WeShopLoginView.c(
            this.listener.loginView).post(
                new LoginFailureRunnable(this,
                    responseObject));
      }
    } catch (Exception exception) {
      // Exceptions are only printed; no failure runnable is posted then, so the user gets no
      // message.
      exception.printStackTrace();
    }
  }
}
