/*
 * Handles the register button. It reads the four form fields, trimmed, and starts a
 * RegisterRunnable on a new thread when the name and password are both non-empty. The activity
 * argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3173633.RegActivity;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterFormView form;
    private EditText nameInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private EditText mobileInput;

    RegisterClickListener(RegisterFormView form, RegActivity activity, EditText nameInput, EditText passwordInput, EditText confirmInput, EditText mobileInput) {
        this.form = form;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.mobileInput = mobileInput;
    }

    public final void onClick(View v) {
        String Name = this.nameInput.getText().toString().trim();
        String Pwd = this.passwordInput.getText().toString().trim();
        String confirmPwd = this.confirmInput.getText().toString().trim();
        String Phone = this.mobileInput.getText().toString().trim();
        // An empty name or password after trimming makes the tap silently do nothing. The
        // confirmation and phone are passed on unchecked, so "  bob " arrives as "bob".
        if (Name != null && Pwd != null && !Name.equals("") && !Pwd.equals("")) {
            new Thread(new RegisterRunnable(this, Name, Pwd, confirmPwd, Phone)).start();
        }
    }
}
