/*
 * On click, opens FileListActivity with the isExtends extra set to true. It is started for a
 * result through the ActionView's activity under ActionView.REQUEST_FILE, so the picked file comes
 * back through that activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3173633.FileListActivity;
import cn.zhui.client3173633.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener {
    private ActionView actionView;

    public PickFileClickListener(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(this.actionView).startActivityForResult(intent, ActionView.REQUEST_FILE);
    }
}
