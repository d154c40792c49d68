/*
 * Background body of a password change. It reads both fields, sends them URL-encoded with the
 * common parameters to the server's UserPswEdit page, and parses the reply into a
 * PasswordEditResult. Any UI work is posted through the activity's handler. On success, the stored
 * login password is blanked and the activity finishes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3173633.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
    final ChangePasswordClickListener parent;

    ChangePasswordTask(ChangePasswordClickListener changePasswordClickListener) {
        this.parent = changePasswordClickListener;
    }

    @Override
    public final void run() {
        try {
            String oldPassword = this.parent.oldPasswordField.getText().toString();
            String newPassword = this.parent.newPasswordField.getText().toString();
            ChangePasswordActivity changePasswordActivity = this.parent.parent.activity;
            PasswordEditResult result = new PasswordEditResult(HttpClient.request(changePasswordActivity, new StringBuilder(String.valueOf(ServerConfig.getServerUrl(changePasswordActivity, "")))
                    .append("/passport/UserPswEdit.").append(ServerConfig.pageExtension)
                    .append("?OldPassWord=").append(URLEncoder.encode(oldPassword))
                    .append("&NewPassWord=").append(URLEncoder.encode(newPassword)).append(ServerConfig.getCommonParams(changePasswordActivity)).toString(), 0, false, true));
            // The server message is posted for every parsed reply, success or not, before the
            // success check runs.
            ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new PasswordMessageRunnable(this, result.status.message));
            if (result.status.success) {
                SharedPreferences.Editor edit = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                // Only the saved password is cleared; other keys in the login preferences keep
                // their values.
                edit.putString("password", "");
                edit.commit();
                this.parent.parent.activity.finish();
            }
        } catch (Exception e) {
            // Any exception, from the request or from parsing, goes to PasswordErrorRunnable on
            // the handler instead of ending the thread.
            ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new PasswordErrorRunnable(this, e));
        }
    }
}
