/*
 * Passes a saved-state Bundle to onRestoreInstanceState of the map view from CListMapView's static
 * getMapView. The constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3173633.view.CListMapView;

public class CListMapViewRestorer {
    public CListMapViewRestorer(CListMapView cListMapView) {
    }

    public void restoreState(Bundle bundle) {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
