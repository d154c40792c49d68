/*
 * Progress dialog with an indeterminate spinner and the loading message. create builds it but does
 * not show it, so callers call show and dismiss themselves.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3173633.R;

/**
 * The "loading" dialog shown while a screen's data is fetched.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
