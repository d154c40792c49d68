/*
 * Editor action listener whose constructor drops the ActionView argument. It never consumes an
 * editor action, so the editor's default handling always goes on.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3173633.view.ActionView;

public final class TextEditorActionIgnorer implements TextView.OnEditorActionListener {
    public TextEditorActionIgnorer(ActionView actionView) {
    }

    /**
     * Returning false leaves the editor action to default handling.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }
}
