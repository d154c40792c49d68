/*
 * The registration form view. It inflates register_form into itself, finds the name, password,
 * confirm and phone fields, and wires the h1 view as the submit control through
 * RegisterClickListener. It then sets the activity's title bar. The lookups rely on inflate
 * running first, since findViewById searches only the children it adds.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.RegActivity;

public final class RegisterFormView extends RelativeLayout {
    final RegActivity activity;

    public RegisterFormView(RegActivity regActivity, Context context) {
        super(context);
        this.activity = regActivity;
        inflate(context, R.layout.register_form, this);
        EditText username_edit = (EditText) findViewById(R.id.username_edit);
        EditText password_edit = (EditText) findViewById(R.id.password_edit);
        EditText password_edit2 = (EditText) findViewById(R.id.password_edit2);
        EditText phone_edit = (EditText) findViewById(R.id.phone_edit);
        ((TextView) findViewById(R.id.h1)).setOnClickListener(new RegisterClickListener(this, this.activity, username_edit, password_edit, password_edit2, phone_edit));
        regActivity.setTitleBar(getResources().getString(R.string.register_form_title), null);
    }
}
