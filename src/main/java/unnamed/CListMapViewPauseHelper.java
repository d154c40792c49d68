/*
 * Calls onPause on the map view returned by CListMapView's static getMapView. The constructor
 * argument is not stored.
 */
package unnamed;

import cn.zhui.client3173633.view.CListMapView;

public class CListMapViewPauseHelper {
    public CListMapViewPauseHelper(CListMapView cListMapView) {
    }

    public void pause() {
        CListMapView.getMapView().onPause();
    }
}
