/*
 * Confirm handler for the quit dialog. It sets RESULT_OK on the activity reached through the
 * back-button listener chain, finishes every activity through MyApplication, then ends the process
 * with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3173633.MyApplication;

final class QuitDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private BackButtonClickListener owner;

    QuitDialogClickListener(BackButtonClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.initializer.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.finishAllActivities();
        System.exit(0);
    }
}
