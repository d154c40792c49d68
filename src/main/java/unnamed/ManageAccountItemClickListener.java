/*
 * Opens the screen for the tapped row of the account list. The row position picks change username,
 * change password, login or user info, in the same order as the labels ManageAccountLayout puts in
 * its adapter. Every launch carries isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.ChangePasswordActivity;
import cn.zhui.client3173633.ChangeUsernameActivity;
import cn.zhui.client3173633.LoginActivity;
import cn.zhui.client3173633.ManageAccountActivity;
import cn.zhui.client3173633.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountLayout parent;

    ManageAccountItemClickListener(ManageAccountLayout manageAccountLayout, ManageAccountActivity manageAccountActivity) {
        this.parent = manageAccountLayout;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        Intent intent = new Intent();
        // The list holds exactly four rows, so positions 0 to 3 cover every tap. If the adapter
        // labels are reordered, these cases must be reordered to match.
        switch (i) {
            case 0:
                intent.setClass(this.parent.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(this.parent.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(this.parent.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(this.parent.activity, UserInfoActivity.class);
                break;
        }
        intent.putExtra("isExtends", true);
        this.parent.activity.startActivity(intent);
    }
}
