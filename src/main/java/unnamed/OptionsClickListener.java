/*
 * Opens OptionListActivity from the icon grid adapter's activity. It passes isExtends as true, and
 * the config's hideAccount value under the key HideAccount.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.main;

final class OptionsClickListener implements View.OnClickListener {
    private IconGridAdapter adapter;

    OptionsClickListener(IconGridAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getConfig(adapter.activity).hideAccount);
        adapter.activity.startActivity(intent);
    }
}
