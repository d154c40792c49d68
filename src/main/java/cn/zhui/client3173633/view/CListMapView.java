/*
 * Shows a full-size map in a vertical column and keeps the latest MapView in a static field for
 * getMapView; pausing and restoring go to helper objects that take this view.
 */
package cn.zhui.client3173633.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;

import cn.zhui.client3173633.MyApplication;

import unnamed.CListMapViewPauseHelper;
import unnamed.CListMapViewRestorer;

/**
 * A screen with a map. The map view is kept in a static field so it survives pause and restore.
 */
public class CListMapView extends LinearLayout {
	/**
	 * Shared by all instances; each new CListMapView replaces it, so getMapView returns the latest
	 * map.
	 */
	private static MapView mapView;

	public CListMapView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The application's map setup runs before the MapView is constructed.
		MyApplication.instance.initMap();
		mapView = new MapView(context);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static MapView getMapView() {
		return mapView;
	}

	/** Called by the host activity's onPause. */
	public void onPause() {
		new CListMapViewPauseHelper(this).pause();
	}

	/** Called by the host activity's onRestoreInstanceState. */
	public void restoreState(Bundle bundle) {
		new CListMapViewRestorer(this).restoreState(bundle);
	}
}
