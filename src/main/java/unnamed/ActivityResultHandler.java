/*
 * Receives activity results for an ActionView and acts only on RESULT_OK. If no result is pending,
 * it stores the request code, result code and intent and sets the pending flag. If one is already
 * pending, it clears the flag and hands the new result straight to handleActivityResult. Other
 * result codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3173633.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
    private ActionView actionView;

    public ActivityResultHandler(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (!ActionView.isResultPending(this.actionView)) {
                // keep the result until the form has been built
                ActionView.setRequestCode(this.actionView, requestCode);
                ActionView.setResultCode(this.actionView, resultCode);
                ActionView.setResultIntent(this.actionView, data);
                ActionView.setResultPending(this.actionView, Boolean.valueOf(true));
            } else {
                ActionView.setResultPending(this.actionView, Boolean.valueOf(false));
                this.actionView.handleActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
