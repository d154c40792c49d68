/*
 * A started service that polls the server for notices on a repeating timer. onStartCommand loads
 * the last seen notice ID once and restarts the cycle. run reschedules itself on the main-thread
 * handler and does each check on a new thread. check asks for a notice newer than lastId, stores
 * the new ID and posts the notice as a notification, with sound, and vibration when enabled, only
 * outside the quiet hours.
 */
package cn.zhui.client3173633;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Calendar;

import unnamed.HttpClient;
import unnamed.ServerConfig;

/**
 * Background check for news, started and stopped from the local settings: every "interval" minutes it
 * asks for a notice newer than the last one seen (as main does) and posts it, vibrating when "vibrate"
 * is on, silent from "starttime" to "endtime".
 */
public class CheckNewService extends Service implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * ID of the newest notice seen. It is read from the "login" preferences once, and then each
     * check moves it forward in memory; this class never writes it back.
     */
    private String lastId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (lastId == null) {
            lastId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("NotifyLastID", "0");
        }
        // Removing first keeps repeated start commands from running two timers side by side.
        handler.removeCallbacks(this);
        handler.post(this);
        // Sticky, so the system restarts the service after killing it; the new instance then reads
        // lastId from the preferences again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    // one check now, off the UI thread, and the next one after the interval
    @Override
    public void run() {
        SharedPreferences prefs = getSharedPreferences(LocalSettingsActivity.PREFS, 0);
        // The next run is scheduled before the check starts, so a slow or failing check never
        // stops the cycle. The default "15" gives 15 * 60000 = 900000 ms, and the long literal
        // keeps the product a long.
        handler.postDelayed(this, Integer.parseInt(prefs.getString("interval", "15")) * 60000L);
        new Thread() {
            @Override
            public void run() {
                check();
            }
        }.start();
    }

    private void check() {
        try {
            // Any failure, whether network, parsing or number format, lands in the catch below and
            // skips only this round.
            JSONObject notice = HttpClient.request(this, ServerConfig.getServerUrl(this, "") + "/utility/Notice."
                    + ServerConfig.pageExtension + "?LastID=" + lastId + ServerConfig.getCommonParams(this), 0, false, false)
                    .getObject("Notice");
            // With no newer notice nothing is posted and lastId stays as it was.
            if (notice == null) {
                return;
            }
            lastId = notice.optString("ID");
            SharedPreferences prefs = getSharedPreferences(LocalSettingsActivity.PREFS, 0);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int start = Integer.parseInt(prefs.getString("starttime", "0"));
            int end = Integer.parseInt(prefs.getString("endtime", "0"));
            // Quiet hours may wrap midnight: start 22 and end 7 make hours 23 and 5 quiet but 12
            // not. Equal values, such as the default 0 and 0, are never quiet.
            boolean quiet = start <= end ? hour >= start && hour < end : hour >= start || hour < end;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
                    .setContentTitle(getString(R.string.app_name)).setContentText(notice.optString("Text")).setAutoCancel(true);
            if (!quiet) {
                // Outside quiet hours sound plays, and with vibrate on all defaults are used;
                // inside them the notification is still posted, only silently.
                builder.setDefaults(prefs.getBoolean("vibrate", false) ? Notification.DEFAULT_ALL : Notification.DEFAULT_SOUND);
            }
            // Android 8 and later need a channel; creating a channel that already exists again
            // does nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("news", getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("news");
            }
            // The notice ID doubles as the notification ID, so each notice gets its own entry and
            // a repeated ID replaces it.
            manager.notify(Integer.parseInt(lastId), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
