/*
 * Background body of a login. It sends the URL-encoded name and password, with the common
 * parameters, to the server's UserLogin page and parses the reply into a LoginResult. On success,
 * it stores the login string in ServerConfig.token, sets MyApplication.isLogin, saves the session
 * to the login preferences, and finishes the activity with RESULT_OK. Failed replies and
 * exceptions are posted to the activity's handler instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3173633.LoginActivity;
import cn.zhui.client3173633.MyApplication;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    final LoginClickListener parent;
    private String username;
    private String password;

    LoginTask(LoginClickListener loginClickListener, String name, String pass) {
        this.parent = loginClickListener;
        this.username = name;
        this.password = pass;
    }

    @Override
    public final void run() {
        try {
            LoginActivity loginActivity = this.parent.parent.activity;
            LoginResult result = new LoginResult(HttpClient.request(loginActivity, new StringBuilder(String.valueOf(ServerConfig.getServerUrl(loginActivity, "")))
                    .append("/passport/UserLogin.").append(ServerConfig.pageExtension)
                    .append("?u=").append(URLEncoder.encode(this.username))
                    .append("&p=").append(URLEncoder.encode(this.password)).append(ServerConfig.getCommonParams(loginActivity)).toString(), 0, false, true));
            if (result.status.success) {
                ServerConfig.token = result.loginString;
                MyApplication.isLogin = true;
                SharedPreferences.Editor edit = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                // The saved password is blanked, and only the login string and username are kept
                // alongside it.
                edit.putString("loginstr", result.loginString);
                edit.putString("username", this.username);
                edit.putString("password", "");
                edit.commit();
                this.parent.parent.activity.setResult(Activity.RESULT_OK);
                this.parent.parent.activity.finish();
                // Returning here skips the failure post below, so only unsuccessful replies reach
                // LoginTaskFailureRunnable.
                return;
            }
            LoginActivity.getHandler(this.parent.parent.activity).post(new LoginTaskFailureRunnable(this, result));
        } catch (Exception e) {
            LoginActivity.getHandler(this.parent.parent.activity).post(new LoginErrorRunnable(this, e));
        }
    }
}
