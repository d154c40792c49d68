/*
 * Click handler built for each grid cell with the adapter and the cell's ActionItem. A tap
 * launches that item through ActionLauncher, using the adapter's context and a null third
 * argument.
 */
package unnamed;

import android.view.View;

/**
 * A grid cell tap: opens the cell's item.
 */
final class ItemActionClickListener implements View.OnClickListener {
    private final IconGridAdapter adapter;
    private final ActionItem item;

    ItemActionClickListener(IconGridAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ActionLauncher.launch(adapter.context, item, null);
    }
}
