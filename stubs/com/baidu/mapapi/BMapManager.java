/*
 * init always returns true and calls back synchronously: the network state first when offline,
 * then the permission state.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the map SDK's engine manager (the SDK jar can't be had here). init reports to the listener
 * as the SDK does: network state 2 without a connection, permission state 0 for a granted key and 300 for
 * a denied one. No key server here: every key is granted unless a test's own call denies keys.
 */
public class BMapManager {
	private static boolean denyKeys;
	private Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** For tests only. */
	public static void denyKeysForTest(boolean deny) {
		denyKeys = deny;
	}

	public boolean init(String key, MKGeneralListener listener) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			listener.onGetNetworkState(2);
		}
		listener.onGetPermissionState(denyKeys || key.length() == 0 ? 300 : 0);
		return true;
	}
}
