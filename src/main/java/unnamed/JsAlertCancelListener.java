/*
 * Button listener that only dismisses its dialog; the chrome client passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The one button of a page's JS alert: closes it.
 */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener {

    public JsAlertCancelListener(InnerWebChromeClient client) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
