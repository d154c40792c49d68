/*
 * Click handler for the main screen's banner; it uses the item list and activity of the
 * LoadIconTask that created it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.main;

final class BannerClickListener implements View.OnClickListener {
    private LoadIconTask task;

    BannerClickListener(LoadIconTask t) {
        task = t;
    }

    @Override
    public final void onClick(View view) {
        // Opens the first item and hides the banner, cancelling its pending hide. An empty list
        // ignores the click.
        if (task.items.size() > 0) {
            ActionLauncher.launch(task.activity, (ActionItem) task.items.get(0), null);
            // Removing the pending hide callback stops it from running later on a banner that is
            // already gone.
            main.getHandler().removeCallbacks(main.getHideRunnable(task.activity));
            main.getBannerView(task.activity).setVisibility(View.GONE);
        }
    }
}
