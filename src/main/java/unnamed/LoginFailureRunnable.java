/*
 * Runs on the login view's handler after a refused phone login and shows response.status.message
 * as a short toast on the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
  
  private LoginRequestRunnable loginTask;
  
  private LoginResponse response;
  
  LoginFailureRunnable(LoginRequestRunnable loginTask, LoginResponse response) {
    this.loginTask = loginTask;
    this.response = response;
  }
  
  @Override
  public final void run() {
    // Shows response.status.message; the activity stays open, unlike on success.
    Toast.makeText(WeShopLoginView.getActivity(this.loginTask.listener.loginView),
        this.response.status.message, Toast.LENGTH_SHORT).show();
  }
}
