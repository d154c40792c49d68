/*
 * Click handler for a status dialog whose entries are the status actions in order, optionally
 * followed by a retry entry. An index below the action count launches that action through
 * ActionLauncher with a null third argument. The index equal to the count starts the detail view's
 * load task on a new thread, unless noRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeiboDetailPageView;

/**
 * Handles a status dialog whose entries are the status actions, optionally followed by a retry
 * entry.
 */
public final class WeiboStatusClickListener
        implements DialogInterface.OnClickListener {
    private Context context;
    private CharSequence[] items;
    private ResultStatus status;
    private WeiboDetailPageView view;

    public WeiboStatusClickListener(WeiboDetailPageView view, ResultStatus status, Context context, CharSequence[] items) {
        this.view = view;
        this.status = status;
        this.context = context;
        this.items = items;
    }

    /**
     * which indexes status.actions directly, so the dialog entries must list the actions in
     * exactly that order.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // With 2 actions, entries 0 and 1 launch an action, entry 2 retries unless retry is
        // disabled, and any other index does nothing.
        if (which < this.status.actions.size())
            ActionLauncher.launch(this.context, this.status.actions.get(which), null);
        else if ((which == this.status.actions.size()) && (!this.status.noRetry))
            new Thread(WeiboDetailPageView.getLoadTask(this.view)).start();
        else {
            CharSequence[] items = this.items;
        }
    }
}
