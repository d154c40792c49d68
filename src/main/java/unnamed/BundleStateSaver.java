/*
 * Saves the current values of an ActionView's fields into a Bundle, keyed by each field
 * definition's key. EditText fields store their text and Spinner fields their selected position,
 * while other view types are skipped. Fields sharing a key overwrite one another, so the later one
 * wins.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3173633.view.ActionView;

import java.util.Iterator;

public final class BundleStateSaver implements BundleSaver {
    private ActionView actionView;

    public BundleStateSaver(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void saveState(Bundle bundle) {
        Iterator iterator = ActionView.getFields(this.actionView).iterator();

        while(iterator.hasNext()) {
            ActionField field;
            if ((field = (ActionField)iterator.next()).view instanceof EditText) {
                bundle.putString(field.def.key, ((EditText)field.view).getText().toString());
            } else if (field.view instanceof Spinner) {
                Spinner spinner = (Spinner)field.view;
                bundle.putInt(field.def.key, spinner.getSelectedItemPosition());
            }
        }

    }
}
