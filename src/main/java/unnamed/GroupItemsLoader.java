/*
 * Loads an action group's items on a worker thread, then hands the result to the main thread.
 * There, two or more items open the first one along with the whole group, and one item opens on
 * its own. A failure shows its message in a long toast. run must be started off the UI thread,
 * because getGroupItems does network work.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Fetches the items of an action group off the UI thread and opens them as a group tap does.
 */
final class GroupItemsLoader implements Runnable {
    private final Context context;
    private final String groupId;

    GroupItemsLoader(Context context, String groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        // The handler is bound to the main looper, so both the launch and the toast run on the UI
        // thread whatever thread called run.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            final ActionGroup group = ApiClient.getGroupItems(context, groupId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (group.items.size() > 1) {
                        // With several items, the first opens and InnerItem(true, group, null)
                        // carries the full group. For example, three items open item 0 along with
                        // the group.
                        ActionLauncher.launch(context, group.items.get(0), new InnerItem(true, group, null));
                    } else if (group.items.size() == 1) {
                        ActionLauncher.launch(context, group.items.get(0), null);
                    }
                }
            });
        } catch (final Exception e) {
            // e is final so the posted Runnable can read its message later on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
