/*
 * Click handler for the change-password button. It keeps the layout and both password fields, and
 * on each click starts a new thread running ChangePasswordTask, which reads the fields and calls
 * the server off the UI thread. Every click starts another thread, and the activity argument is
 * not stored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3173633.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordLayout parent;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordLayout changePasswordLayout, ChangePasswordActivity changePasswordActivity, EditText editText, EditText editText2) {
        this.parent = changePasswordLayout;
        this.oldPasswordField = editText;
        this.newPasswordField = editText2;
    }

    @Override
    public final void onClick(View view) {
        new Thread(new ChangePasswordTask(this)).start();
    }
}
