/*
 * Click handler that passes its one action item, with the context captured at construction, to
 * ActionLauncher.launch; it holds nothing beyond those two references.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Opens one action of a native module page.
 */
public final class ModuleActionClickListener implements View.OnClickListener {
    private Context context;
    private ActionItem item;

    public ModuleActionClickListener(Context context, ActionItem item) {
        this.context = context;
        this.item = item;
    }

    public void onClick(View v) {
        ActionLauncher.launch(context, item, null);
    }
}
