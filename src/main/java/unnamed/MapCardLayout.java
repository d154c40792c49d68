/*
 * Builds the map card screen. It inflates the mapcard layout into this LinearLayout, hands the
 * picture, title, address, grade, contact and map container views to the activity through static
 * setters, then calls loadCard.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.MapCardActivity;
import cn.zhui.client3173633.R;

public final class MapCardLayout extends LinearLayout {
    public MapCardLayout(MapCardActivity mapCardActivity, Context context) {
        super(context);
        inflate(context, R.layout.mapcard, this);
        MapCardActivity.setUserImageView(mapCardActivity, (ImageView) findViewById(R.id.mapcard_imageview_user));
        MapCardActivity.setTitleView(mapCardActivity, (TextView) findViewById(R.id.mapcard_textview_title));
        MapCardActivity.setAddressView(mapCardActivity, (TextView) findViewById(R.id.mapcard_textview_address));
        MapCardActivity.setGradeView(mapCardActivity, (TextView) findViewById(R.id.mapcard_textview_grade));
        MapCardActivity.setContactView(mapCardActivity, (TextView) findViewById(R.id.mapcard_textview_contact));
        MapCardActivity.setMapContainer(mapCardActivity, (RelativeLayout) findViewById(R.id.mapcard_relativelayout_mapcontainer));
        // Because loadCard is called after the setters, every view above is already stored on the
        // activity when it runs.
        MapCardActivity.loadCard(mapCardActivity);
    }
}
