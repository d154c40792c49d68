/*
 * Builds the change-username screen: it inflates the changeusername layout, wires the change
 * button to a ChangeUsernameClickListener given the current and new username fields, and sets the
 * title bar from the usernamemodifylabel string. The activity is stored in a package field so
 * package classes given this layout can reach it.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.ChangeUsernameActivity;
import cn.zhui.client3173633.R;

public final class ChangeUsernameLayout extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity changeUsernameActivity, Context context) {
        super(context);
        this.activity = changeUsernameActivity;
        inflate(context, R.layout.changeusername, this);
        EditText usernameText = (EditText) findViewById(R.id.changeusername_edittext_username);
        EditText newUsernameText = (EditText) findViewById(R.id.changeusername_edittext_newusername);
        ((TextView) findViewById(R.id.changeusername_button_change)).setOnClickListener(new ChangeUsernameClickListener(this, changeUsernameActivity, usernameText, newUsernameText));
        changeUsernameActivity.setTitleBar(getResources().getString(R.string.usernamemodifylabel), null);
    }
}
