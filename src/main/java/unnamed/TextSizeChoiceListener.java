/*
 * Saves the text size picked in a three-entry dialog to the "htmlshow" preferences, closes the
 * view's dialog and reloads the content view from page 1 on a new thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.zhui.client3173633.view.ContentShowView;

/**
 * Stores the chosen text size (a TextAppearance style id) and re-renders from page 1.
 */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Indexed by the dialog's which: 0 is small, 1 medium, 2 large; any other index throws
     * ArrayIndexOutOfBoundsException before anything is saved.
     */
    private static final int[] SIZES = { android.R.style.TextAppearance_Small,
            android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
    private TextSizeMenuListener listener;

    public TextSizeChoiceListener(TextSizeMenuListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        ContentShowView view = listener.view;
        SharedPreferences.Editor editor = view.context.getSharedPreferences("htmlshow", 0).edit();
        editor.putInt("txtSize", SIZES[which]);
        editor.commit();
        view.dialog.dismiss();
        // Set before the thread starts, so loadContent always renders page 1 with the new size.
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
    }
}
