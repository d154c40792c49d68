/*
 * Feeds location fixes into the app and uses them to trigger the first content load. Each fix is
 * stored on the activity and copied into ServerConfig.location as "latitude,longitude". While no
 * config exists and no load is running, a fix or a disabled provider sets content loading and
 * starts the load runnable on a new thread. Status changes are only logged.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client3173633.main;

public final class LocationUpdateListener implements LocationListener {
    private main activity;

    public LocationUpdateListener(main mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        main.setLocation(activity, location);
        ServerConfig.location = main.getLocation(activity).getLatitude() + "," + main.getLocation(
                activity).getLongitude();
        if ((main.getConfig(activity) == null)) {
            ApiClient.log("locationManager.removeUpdates");

            // Only fixes from the network provider stop location updates; fixes from other
            // providers keep arriving.
            if ("network".equals(location.getProvider())) {
                main.getLocationManager(activity).removeUpdates(this);
            }

            // The load is skipped while isLoading reports true, and the content-loading flag is
            // set before the thread starts.
            if (!(main.isLoading(activity))) {
                ApiClient.log("loadContent 3");
                main.setContentLoading(activity, true);
                new Thread(main.getLoadRunnable(activity)).start();
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // A disabled provider may never deliver a fix, so the load starts here without one.
        if ((main.getConfig(activity) == null)) {
            if (!(main.isLoading(activity))) {
                main.setContentLoading(activity, true);
                new Thread(main.getLoadRunnable(activity)).start();
            }
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        // Each of the three known statuses writes a GPS log line; any other value is ignored.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                ApiClient.logInfo("GPS", "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                ApiClient.logInfo("GPS", "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                ApiClient.logInfo("GPS", "当前GPS状态为可见状态");
                break;
            default:
                break;
        }
    }
}
