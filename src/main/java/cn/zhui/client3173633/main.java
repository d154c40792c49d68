package cn.zhui.client3173633;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import unnamed.ActionGroup;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BannerFadeOutRunnable;
import unnamed.DownloadStartListener;
import unnamed.HideOnTouchListener;
import unnamed.HomeFocusTouchListener;
import unnamed.HttpClient;
import unnamed.IconGridAdapter;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.JsonResponse;
import unnamed.LoadErrorRunnable;
import unnamed.LoadIconTask;
import unnamed.LocationUpdateListener;
import unnamed.MainWebViewClient;
import unnamed.PreferenceStore;
import unnamed.RegisterTask;
import unnamed.ResultStatus;
import unnamed.ServerConfig;
import unnamed.Session;
import unnamed.ToggleViewRunnable;
import unnamed.UpdateDialogRunnable;

/**
 * The start screen: registers the device on first start, loads the app's configuration and shows the icon
 * grid, the group bar, the home page and the banner.
 */
public class main extends Activity {
    public static boolean registered;
    private static Handler handler;
    private static CountDownLatch latch = new CountDownLatch(0);
    private static boolean ready;

    public ImageLoader imageLoader = new ImageLoader();
    private AppConfig config;
    private PreferenceStore prefs;
    private volatile boolean loading;
    private boolean iconsLoaded;
    private Location location;
    private LocationManager locationManager;
    private GridView grid;
    private GridView groupBar;
    private WebView webView;
    private View banner;
    private ImageView bannerImage;
    private Runnable hideRunnable;
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        handler = new Handler(Looper.getMainLooper());
        prefs = new PreferenceStore(getSharedPreferences("login", Context.MODE_PRIVATE));
        ServerConfig.token = prefs.getString("loginstr", "");
        grid = (GridView) findViewById(R.id.main_grid);
        groupBar = (GridView) findViewById(R.id.bottomtab);
        grid.setOnItemClickListener(new ItemClickListener(this));
        groupBar.setOnItemClickListener(new ItemClickListener(this));
        webView = (WebView) findViewById(R.id.main_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setOnTouchListener(new HomeFocusTouchListener(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        banner = findViewById(R.id.main_banner);
        bannerImage = (ImageView) findViewById(R.id.main_banner_image);
        hideRunnable = new BannerFadeOutRunnable(this);
        handler.post(new ToggleViewRunnable(this, "show"));

        if (ServerConfig.token.equals("")) {
            registered = false;
            latch = new CountDownLatch(1);
            new RegisterTask(this).execute();
        } else {
            registered = true;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // the first network fix starts the load (LocationUpdateListener); without that provider it starts now
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100,
                        new LocationUpdateListener(this));
                return;
            }
        } catch (SecurityException e) {
            ApiClient.log("no location: " + e.getMessage());
        }
        if (!loading) {
            loading = true;
            new Thread(loadRunnable).start();
        }
    }

    /** The load thread: waits for registration, then config, home page, banner and notice. */
    private void loadContent() {
        try {
            if (!registered) {
                latch.await();
            }
            JsonResponse response = HttpClient.request(this, ServerConfig.getServerUrl(this, "") + "/app/Config."
                    + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(this), 0, false, false);
            ResultStatus status = new ResultStatus(response.getObject("StatusInfo"));
            if (!status.success) {
                throw new Exception(status.message);
            }
            final AppConfig loaded = new AppConfig(response.getObject("Config"));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showConfig(loaded);
                }
            });
            showBanner(loaded.group);
            checkNotice();
        } catch (Exception e) {
            loading = false;
            handler.post(new LoadErrorRunnable(this, e));
        }
    }

    private void showConfig(AppConfig loaded) {
        config = loaded;
        grid.setAdapter(new IconGridAdapter(this, this, config.items));
        ArrayList<String> titles = new ArrayList<String>();
        for (ActionGroup group : config.groups) {
            titles.add(group.title);
        }
        groupBar.setNumColumns(Math.max(1, titles.size()));
        groupBar.setAdapter(new ArrayAdapter<String>(this, R.layout.group_item, titles));
        webView.loadUrl(config.homeUrl);
        new ToggleViewRunnable(this, "hide").run();
    }

    /** Loads the banner image off the UI thread and shows it for the group's show time, once per interval. */
    private void showBanner(ActionGroup group) throws InterruptedException {
        long now = new Date().getTime();
        if (group == null || group.imageUrl.equals("") || now < Long.parseLong(prefs.getString("LastBannerDate", "0")) + group.interval * 60000L) {
            return;
        }
        latch = new CountDownLatch(1);
        final ActionGroup bannerGroup = group;
        handler.post(new Runnable() {
            @Override
            public void run() {
                new LoadIconTask(main.this, main.this, bannerImage, bannerGroup.items).execute(new String[]{bannerGroup.imageUrl});
            }
        });
        latch.await();
        if (iconsLoaded) {
            prefs.put("LastBannerDate", String.valueOf(now));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerGroup.touchClose) {
                        banner.setOnTouchListener(new HideOnTouchListener(main.this));
                    }
                    banner.setBackgroundColor(bannerGroup.bgColor);
                    banner.setVisibility(View.VISIBLE);
                    handler.postDelayed(hideRunnable, bannerGroup.showTime);
                }
            });
        }
    }

    /** Asks for a notice newer than the last one confirmed. */
    private void checkNotice() throws Exception {
        JsonResponse response = HttpClient.request(this, ServerConfig.getServerUrl(this, "") + "/utility/Notice."
                + ServerConfig.pageExtension + "?LastID=" + prefs.getString("NotifyLastID", "0")
                + ServerConfig.getCommonParams(this), 0, false, false);
        JSONObject notice = response.getObject("Notice");
        if (notice != null) {
            handler.post(new UpdateDialogRunnable(this, notice.optString("Url"), notice.optString("Text"),
                    notice.optString("ID"), notice.optString("Date")));
        }
    }

    public static AppConfig getConfig(main activity) {
        return activity.config;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    /** After registration: take the new login. */
    public static void refresh(Context context) {
        ServerConfig.token = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
    }

    public static View getBannerView(main activity) {
        return activity.banner;
    }

    public static Runnable getHideRunnable(main activity) {
        return activity.hideRunnable;
    }

    public static AdapterView getListView(main activity) {
        return activity.grid;
    }

    public static Runnable getLoadRunnable(main activity) {
        return activity.loadRunnable;
    }

    public static boolean isLoading(main activity) {
        return activity.loading;
    }

    public static void setContentLoading(main activity, boolean value) {
        activity.loading = value;
    }

    public static void setIconsLoaded(main activity, boolean value) {
        activity.iconsLoaded = value;
    }

    public static Location getLocation(main activity) {
        return activity.location;
    }

    public static void setLocation(main activity, Location value) {
        activity.location = value;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static PreferenceStore getPrefs(main activity) {
        return activity.prefs;
    }

    public static Session getSession(main activity) {
        return new Session(MyApplication.isLogin);
    }

    /** unread badges show for a logged-in user */
    public static boolean isSpecial(main activity) {
        return MyApplication.isLogin;
    }

    /** the home page has been shown */
    public static void setReady(boolean value) {
        ready = value;
    }
}
