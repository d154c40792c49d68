/*
 * Builds the change-password screen: it inflates the changepassword layout, wires the change
 * button to a ChangePasswordClickListener holding the old and new password fields, and sets the
 * activity's title bar. The activity is kept in a package field so the background task can reach
 * it through the listener's parent chain.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.ChangePasswordActivity;
import cn.zhui.client3173633.R;

public final class ChangePasswordLayout extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity changePasswordActivity, Context context) {
        super(context);
        this.activity = changePasswordActivity;
        inflate(context, R.layout.changepassword, this);
        EditText oldPasswordText = (EditText) findViewById(R.id.changepassword_edittext_oldpassword);
        EditText newPasswordText = (EditText) findViewById(R.id.changepassword_edittext_newpassword);
        ((TextView) findViewById(R.id.changepassword_button_change)).setOnClickListener(new ChangePasswordClickListener(this, changePasswordActivity, oldPasswordText, newPasswordText));
        changePasswordActivity.setTitleBar(getResources().getString(R.string.passwordmodifylabel), null);
    }
}
