/*
 * Handles a tap on a grid cell in flavor 26. A type 260 item opens only when the network is up,
 * with "1" when the session is logged in and "0" otherwise. Type 250 items and all other types are
 * launched directly with no extra data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.main;

/**
 * Item click handler: type 260 needs a network connection and passes "1" or "0" by login state;
 * all other types launch directly.
 */
final class GridItemClickListener implements View.OnClickListener {
    private IconGridAdapter host;
    private ActionItem item;

    GridItemClickListener(IconGridAdapter host, ActionItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Type 250 takes the same path as any other type; only type 260 is treated differently.
        if (this.item.type == ActionLauncher.MESSAGES || this.item.type == ActionLauncher.FORM_WITH_LOGIN) {
            if (this.item.type == ActionLauncher.FORM_WITH_LOGIN) {
                // Offline, a type 260 click does nothing.
                if (DisplayUtil.isNetworkAvailable(this.host.context)) {
                    // The login state is read at click time, so logging in or out later changes
                    // the flag without rebuilding the grid.
                    if (main.getSession(this.host.activity).loggedIn) {
                        ActionLauncher.launchWithFlag(this.host.activity, this.item, "1", null, null);
                    } else {
                        ActionLauncher.launchWithFlag(this.host.activity, this.item, "0", null, null);
                    }
                }
            } else {
                ActionLauncher.launch(this.host.context, this.item, null);
            }
        } else {
            ActionLauncher.launch(this.host.context, this.item, null);
        }

    }
}
