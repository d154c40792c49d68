/*
 * Maps a status dialog's list index to an outcome, taking the status's action list as the layout
 * of the entries.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3173633.view.PersonDetailPageView;

/**
 * Status dialog of a person page: an action entry opens it, the entry after them retries.
 */
public final class PersonStatusClickListener implements DialogInterface.OnClickListener {
    private PersonDetailPageView view;
    private ResultStatus status;
    private Context context;

    public PersonStatusClickListener(PersonDetailPageView view, ResultStatus status, Context context) {
        this.view = view;
        this.status = status;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        // With two actions, indexes 0 and 1 launch them, index 2 reloads the page unless noRetry
        // is set, and any other index does nothing.
        if (which < status.actions.size()) {
            ActionLauncher.launch(context, status.actions.get(which), null);
        } else if (which == status.actions.size() && !status.noRetry) {
            PersonDetailPageView.reload(view, PersonDetailPageView.getActivity(view));
        }
    }
}
