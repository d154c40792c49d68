/*
 * Holds process-wide state in static fields and tracks every live activity through lifecycle
 * callbacks it registers on itself. Created activities join the list, destroyed ones leave it, and
 * the most recently resumed one becomes context. onCreate marks the app busy and schedules
 * AppStartupRunnable on the main looper three seconds later; initMap starts the map SDK lazily.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.AppStartupRunnable;
import unnamed.MapGeneralListener;

/**
 * The application: app-wide state and the list of open activities.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static MyApplication instance;
    /** build flavor; 26 = every grid cell is an item and unread badges show */
    public static int flavor = 1;
    /** unread message count */
    public static int badgeCount;
    /** the activity in front, for dialogs */
    public static Context context;
    public static String userToken;
    public static String serviceLink;
    public static String secondServiceLink;
    public static boolean extraDisabled;
    public static boolean isLogin;
    public boolean mapAuthorized = true;
    private boolean busy;
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so any code reaching MyApplication.instance during startup finds it.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // busy while the app starts
        busy = true;
        // The delay counts from process start, not from the first activity.
        new Handler(Looper.getMainLooper()).postDelayed(new AppStartupRunnable(this), 3000);
    }

    /**
     * Static setter for the otherwise private busy flag.
     */
    public static void setBusy(MyApplication application, boolean value) {
        application.busy = value;
    }

    /** Finishes every open activity. */
    public void finishAllActivities() {
        // Iterates a copy so changes to the list cannot disturb the loop; the clear afterwards
        // empties the list even if destroy callbacks arrive later, when their remove finds
        // nothing.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        context = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** the map SDK, started before the first map view */
    public BMapManager mapManager;

    public void initMap() {
        // Only the first call builds and initializes the manager; later calls reuse it.
        if (mapManager == null) {
            mapManager = new BMapManager(this);
            mapManager.init(getString(R.string.map_key), new MapGeneralListener());
        }
    }
}
