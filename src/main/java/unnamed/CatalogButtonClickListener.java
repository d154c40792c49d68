/*
 * Forwards a form button click to ActionView.handleButtonClick, passing the builder's view, the
 * clicked view's context, the button's ActionItem and the field list captured when the button was
 * built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.view.ActionView;

import java.util.ArrayList;

final class CatalogButtonClickListener implements View.OnClickListener {
    private ActionViewBuilder builder;
    private ActionItem item;
    private ArrayList items;

    CatalogButtonClickListener(ActionViewBuilder host, ActionItem item, ArrayList items) {
        this.builder = host;
        this.item = item;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        ActionView.handleButtonClick(this.builder.actionView, view.getContext(), this.item, this.items);
    }
}
