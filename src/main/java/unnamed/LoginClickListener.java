/*
 * Click handler for the login button. It reads and trims the name and password fields and, only
 * when both are non-empty, starts a LoginTask thread with them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3173633.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout parent;
    private EditText nameField;
    private EditText passwordField;

    LoginClickListener(LoginLayout loginLayout, LoginActivity loginActivity, EditText editText, EditText editText2) {
        this.parent = loginLayout;
        this.nameField = editText;
        this.passwordField = editText2;
    }

    @Override
    public final void onClick(View view) {
        String name = this.nameField.getText().toString().trim();
        String password = this.passwordField.getText().toString().trim();
        // Whitespace-only input trims to empty, so a blank field starts no request. trim never
        // returns null, so the null checks never fire.
        if (!(name == null || password == null || name.equals("") || password.equals(""))) {
            new Thread(new LoginTask(this, name, password)).start();
        }
    }
}
