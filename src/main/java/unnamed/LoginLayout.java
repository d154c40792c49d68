/*
 * Builds the login screen: it inflates the login layout, wires the login button to a
 * LoginClickListener holding the name and password fields, and sets the title bar to the login
 * string. The activity field lets LoginTask reach the activity through the listener's parent.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.LoginActivity;
import cn.zhui.client3173633.R;

public final class LoginLayout extends RelativeLayout {
    final LoginActivity activity;

    public LoginLayout(LoginActivity loginActivity, Context context) {
        super(context);
        this.activity = loginActivity;
        inflate(context, R.layout.login, this);
        EditText nameText = (EditText) findViewById(R.id.login_edittext_loginname);
        EditText passwordText = (EditText) findViewById(R.id.login_edittext_loginpassword);
        ((TextView) findViewById(R.id.login_button_login)).setOnClickListener(new LoginClickListener(this, loginActivity, nameText, passwordText));
        loginActivity.setTitleBar(getResources().getString(R.string.login), null);
    }
}
