/*
 * Shows a long toast with a given message on the ActionView's activity. It is posted through the
 * view's handler when the options request reports a failed status.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.ActionView;

final class ShowToastRunnable implements Runnable {
    private SpinnerItemSelectedListener parent;
    private String message;

    ShowToastRunnable(SpinnerItemSelectedListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(ActionView.getActivity(this.parent.actionView), this.message, Toast.LENGTH_LONG).show();
    }
}
