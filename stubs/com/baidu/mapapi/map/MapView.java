/*
 * Lifecycle calls only record state; destroy does nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map SDK's map view (the SDK jar can't be had here): an empty view group with the
 * lifecycle calls the app makes (view.CListMapView, MapCardActivity). It draws no map; it keeps whether it is
 * paused and the state it was last restored from.
 */
public class MapView extends FrameLayout {
	public boolean paused;
	public Bundle restoredState;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void destroy() {
	}

	public void onRestoreInstanceState(Bundle state) {
		restoredState = state;
	}
}
