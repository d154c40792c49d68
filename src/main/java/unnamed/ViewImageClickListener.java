/*
 * On click, opens ImageViewDialogActivity from the ActionView's activity, passing the field
 * definition's sourceId as the SourceID extra. The field is fixed when the listener is built, so
 * each image field needs its own listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.ImageViewDialogActivity;
import cn.zhui.client3173633.view.ActionView;

public final class ViewImageClickListener implements View.OnClickListener {
    private ActionView actionView;
    private FieldDef field;

    public ViewImageClickListener(ActionView actionView, FieldDef field) {
        this.actionView = actionView;
        this.field = field;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.field.sourceId);
        ActionView.getActivity(this.actionView).startActivity(intent);
    }
}
