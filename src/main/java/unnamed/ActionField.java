/*
 * Holds one built form field: its FieldDef, the view made for it, and its current option list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A built form field: its description, its view and the options its list shows now.
 */
public final class ActionField {
	public FieldDef def;
	public View view;
	public ArrayList options;

	public ActionField(FieldDef def, View view, ArrayList options) {
		this.def = def;
		this.view = view;
		// A null list becomes an empty one, so callers can always iterate options.
		this.options = options != null ? options : new ArrayList();
	}
}
