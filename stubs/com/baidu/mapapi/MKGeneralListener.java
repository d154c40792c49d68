/*
 * Receives BMapManager.init's int states.
 */
package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's general listener interface (the SDK jar can't be had here).
 * Only the callbacks the app implements (unnamed.MapGeneralListener).
 */
public interface MKGeneralListener {

	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
