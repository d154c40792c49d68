/*
 * Runs on the login view's handler after a successful login: it toasts response.status.message and
 * then finishes the login activity, the token having been stored before posting.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
  
  private LoginRequestRunnable loginTask;
  
  private LoginResponse response;
  
  LoginSuccessRunnable(LoginRequestRunnable loginTask, LoginResponse response) {
    this.loginTask = loginTask;
    this.response = response;
  }
  
  @Override
  public final void run() {
    Toast.makeText(WeShopLoginView.getActivity(this.loginTask.listener.loginView),
        this.response.status.message, Toast.LENGTH_SHORT).show();
    
    WeShopLoginView.getActivity(this.loginTask.listener.loginView).finish();
  }
}
