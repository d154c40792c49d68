/*
 * Switches the activity between its loading view and its content view. The value "hide" hides the
 * loading view and shows the content; any other value does the opposite.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

public final class ToggleViewRunnable implements Runnable {
    private Object value;
    private main activity;

    public ToggleViewRunnable(main mainActivity, Object state) {
        activity = mainActivity;
        value = state;
    }

    @Override
    public final void run() {
        // The value is compared through toString, so any object whose text is "hide" works, and a
        // null value throws.
        if ("hide".equals(value.toString())) {
            activity.findViewById(R.id.loadingcontent).setVisibility(View.GONE);
            activity.findViewById(R.id.content).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.loadingcontent).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.content).setVisibility(View.GONE);
        }
    }
}
