/*
 * On click, clears the ActionView's chosen image URI, shows the image view and sets the image
 * placeholder to GONE. Repeated clicks leave the same state.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3173633.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
    private ActionView actionView;

    public ClearImageClickListener(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View view) {
        ActionView.setImageUri(this.actionView, (Uri)null);
        ActionView.getImageView(this.actionView).setVisibility(View.VISIBLE);
        ActionView.getImagePlaceholder(this.actionView).setVisibility(View.GONE);
    }
}
