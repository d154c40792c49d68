/*
 * Keeps an ActionView's filter values in step with a group of checkboxes. Each FilterValue holds
 * the selected option values for one field key as a comma-terminated list, and checking or
 * unchecking a box adds or removes that box's option value.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3173633.view.ActionView;

public final class CatalogCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private ActionView actionView;
    private FieldDef field;

    public CatalogCheckedChangeListener(ActionView actionView, FieldDef field) {
        this.actionView = actionView;
        this.field = field;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        OptionItem option = (OptionItem)button.getTag();
        if (isChecked) {
            if (ActionView.filterValue(this.actionView, this.field.key) != null) {
                for (int i = 0; i < ActionView.getFilterValues(this.actionView).size(); ++i) {
                    // The leading comma makes the lookup match whole values only: for values
                    // "3,5," the string ",3,5," contains ",5," but not ",55,". An option already
                    // listed is therefore not appended again.
                    if (((FilterValue) ActionView.getFilterValues(this.actionView).get(i)).key.equals(this.field.key) && ("," + ((FilterValue) ActionView.getFilterValues(this.actionView).get(i)).values).indexOf("," + option.value + ",") < 0) {
                        FilterValue filterValue = (FilterValue) ActionView.getFilterValues(this.actionView).get(i);
                        filterValue.values = filterValue.values + option.value + ",";
                    }
                }
            } else {
                // With no filter for this key yet, a new FilterValue starts the list, e.g. "5,".
                ActionView.getFilterValues(this.actionView).add(new FilterValue(this.actionView, this.field.key, option.value + "," ));
            }
        } else {
            for (int i = 0; i < ActionView.getFilterValues(this.actionView).size(); ++i) {
                if (((FilterValue) ActionView.getFilterValues(this.actionView).get(i)).key.equals(this.field.key) && ("," + ((FilterValue) ActionView.getFilterValues(this.actionView).get(i)).values).indexOf("," + option.value + ",") >= 0) {
                    FilterValue filterValue = (FilterValue) ActionView.getFilterValues(this.actionView).get(i);
                    // Removal example: values "3,5," without 5 goes ",3,5," to ",3," to "3,",
                    // which keeps the comma-terminated form.
                    filterValue.values = ("," + filterValue.values).replace("," + option.value + ",", ",").substring(1);
                }
            }
        }

    }
}
