/*
 * Shows a notice or update dialog titled with the app name and carrying the message text. The URL,
 * notice id and check date are package-visible so that UpdateConfirmClickListener can save and
 * open them. The cancel listener receives the same runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

public final class UpdateDialogRunnable implements Runnable {
    final main activity;
    final String url;
    final String lastId;
    final String lastCheckDate;
    private String message;

    public UpdateDialogRunnable(main mainActivity, String updateUrl, String text, String notifyId, String checkDate) {
        activity = mainActivity;
        url = updateUrl;
        message = text;
        lastId = notifyId;
        lastCheckDate = checkDate;
    }

    @Override
    public final void run() {
        String positiveText = activity.getString(R.string.updatenow);
        String negativeText = activity.getString(R.string.updatelater);
        // An empty URL turns the dialog into a plain notice. Its buttons read done and not-again
        // instead of update-now and later.
        if (url.equals("")) {
            positiveText = activity.getString(R.string.done);
            negativeText = activity.getString(R.string.notagain);
        }

        new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.app_name).setMessage(message).setPositiveButton(positiveText, new UpdateConfirmClickListener(
                UpdateDialogRunnable.this)).setNegativeButton(negativeText, new UpdateCancelClickListener(UpdateDialogRunnable.this)).show();
    }
}
