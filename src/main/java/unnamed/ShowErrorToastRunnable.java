/*
 * Shows a long toast with an exception's message on the ActionView's activity.
 * SpinnerItemSelectedListener posts it through the view's handler when loading options throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.view.ActionView;

final class ShowErrorToastRunnable implements Runnable {
    private SpinnerItemSelectedListener parent;
    private Exception error;

    ShowErrorToastRunnable(SpinnerItemSelectedListener parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(ActionView.getActivity(this.parent.actionView), this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
