/*
 * Fills the map card from its card info. It displays the user image through the activity's image
 * loader and cache at the activity's image width and height, and sets the title, address, grade
 * and contact text. It also wires the dial view to MapCardDialClickListener and puts the card
 * title in the title bar. Because it touches views, it has to run on the UI thread.
 */
package unnamed;

import cn.zhui.client3173633.MapCardActivity;

public final class MapCardRunnable implements Runnable {
    final MapCardActivity activity;

    public MapCardRunnable(MapCardActivity mapCardActivity) {
        this.activity = mapCardActivity;
    }

    @Override
    public final void run() {
        this.activity.imageLoader.display(this.activity, ApiClient.buildImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getUserImageView(this.activity), this.activity.imageCache, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
        MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
        MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
        MapCardActivity.getGradeView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).grade);
        MapCardActivity.getContactView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
        MapCardActivity.getDialView(this.activity).setOnClickListener(new MapCardDialClickListener(this));
        this.activity.setTitleBar(MapCardActivity.getCardInfo(this.activity).title, null);
    }
}
