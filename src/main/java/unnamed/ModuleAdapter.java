/*
 * Rebuilds a module's button layout on each bind: old children are cleared first, then one Button
 * per action item is added in list order, and its click launches that item.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

import cn.zhui.client3173633.BaseActivity;

/**
 * Fills a module's native layout: one button per action item.
 */
public class ModuleAdapter {
    private ViewGroup layout;

    public ModuleAdapter(ViewGroup layout) {
        this.layout = layout;
    }

    public void bind(ModuleResult module, BaseActivity activity) {
        // Without this clearing, a second bind would append a second set of buttons.
        layout.removeAllViews();
        for (ActionItem item : module.items) {
            Button button = new Button(activity);
            button.setText(item.title);
            button.setOnClickListener(new ModuleActionClickListener(activity, item));
            layout.addView(button);
        }
    }
}
