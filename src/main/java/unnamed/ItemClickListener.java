/*
 * Launches the config group at the clicked position. A group with several items launches its first
 * item with an InnerItem that wraps the whole group. A group with exactly one item launches that
 * item with no InnerItem. An empty group, or a position at or past the group count, does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3173633.main;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    private main activity;

    public ItemClickListener(main mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView av, View itemView, int itemPosition, long id) {
        // Clicks that come from the activity's own list view are ignored here. For example,
        // position 2 with only two groups is also skipped.
        if (av != main.getListView(activity)) {
            if (main.getConfig(activity).groups.size() > itemPosition) {
                if (main.getConfig(activity).groups.get(itemPosition).items.size() > 1) {
                    InnerItem innerItem = new InnerItem(true,
                                                                main.getConfig(
                                                                        activity).groups.get(
                                                                        itemPosition),
                                                                null);
                    ActionLauncher.launch(activity, main.getConfig(
                            activity).groups.get(itemPosition).items.get(0), innerItem);
                } else if (main.getConfig(activity).groups.get(itemPosition).items.size()
                        == 1) {
                    ActionLauncher.launch(activity, main.getConfig(
                            activity).groups.get(itemPosition).items.get(0), null);
                }
            }
        }
    }
}
