/*
 * Callback that, on refresh, shows the stored API result's message through the action view's
 * activity; a null message shows nothing.
 */
package unnamed;

import cn.zhui.client3173633.view.ActionView;

public final class ActionLoadCallback implements ActionCallback {
    private ApiResult result;
    private ActionView actionView;

    public ActionLoadCallback(ActionView actionView, ApiResult result) {
        this.actionView = actionView;
        this.result = result;
    }

    @Override
    public final void onRefresh() {
        if (this.result.message != null) {
            ActionView.getActivity(this.actionView).showMessage(this.result.message, null);
        }

    }
}
