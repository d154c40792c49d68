/*
 * Dial button handler. It builds a tel: URI from the card's phone and starts a DIAL intent, which
 * opens the dialer with the number filled in rather than placing the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3173633.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener {
    private MapCardRunnable parent;

    MapCardDialClickListener(MapCardRunnable mapCardRunnable) {
        this.parent = mapCardRunnable;
    }

    @Override
    public final void onClick(View view) {
        this.parent.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + MapCardActivity.getCardInfo(this.parent.activity).phone)));
    }
}
