/*
 * Builds the manage-accounts screen. It inflates its layout, stores the list view on the activity,
 * fills the list with four labels, routes taps to ManageAccountItemClickListener, and finally sets
 * the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.ManageAccountActivity;
import cn.zhui.client3173633.R;

public final class ManageAccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity manageAccountActivity, Context context) {
        super(context);
        this.activity = manageAccountActivity;
        inflate(context, R.layout.manageaccounts, this);
        manageAccountActivity.listView = (ListView) findViewById(R.id.manageaccounts_listview);
        manageAccountActivity.listView.setDividerHeight(1);
        // Row order matters: the username, password, login-switch and user-info labels map to
        // positions 0 to 3, which the item listener switches on, so both must change together.
        manageAccountActivity.listView.setAdapter(new ArrayAdapter(manageAccountActivity, android.R.layout.simple_list_item_1, new String[]{manageAccountActivity.getString(R.string.usernamemodifylabel), manageAccountActivity.getString(R.string.passwordmodify_row), manageAccountActivity.getString(R.string.login_switch_row), manageAccountActivity.getString(R.string.userinfochecklabel)}));
        manageAccountActivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageAccountActivity));
        manageAccountActivity.setTitleBar(getResources().getString(R.string.manageaccountslabel), null);
    }
}
