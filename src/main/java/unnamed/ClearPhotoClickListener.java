/*
 * On click, drops the ActionView's photo URI, removes the bitmap from the photo image view and
 * sets the photo placeholder to GONE. Unlike the image variant, it leaves the image view's
 * visibility as it is.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3173633.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener {
    private ActionView actionView;

    public ClearPhotoClickListener(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View view) {
        ActionView.setPhotoUri(this.actionView, (Uri)null);
        ActionView.getPhotoViews(this.actionView).image.setImageBitmap(null);
        ActionView.getPhotoViews(this.actionView).placeholder.setVisibility(View.GONE);
    }
}
