/*
 * Orders the startup ad against page loading using PhoneGap's two latches. It blocks on them, so
 * it must run off the UI thread and posts all UI work to the handler. It waits for the image to
 * load or be skipped, shows the web view, then waits for the ad to go before loading the intent's
 * URL.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3173633.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdRunnable implements Runnable {
    final PhoneGap phoneGap;

    public AdRunnable(PhoneGap phoneGap) {
        this.phoneGap = phoneGap;
    }

    public final void run() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        SharedPreferences sp = this.phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE);
        PhoneGap.setPrefs(this.phoneGap, new PreferenceStore(sp));
        try {
            // show the popup only when the configured interval (minutes) since the last one has passed
            if (this.phoneGap.adGroup != null) {
                Date ad = sdf.parse(PhoneGap.getPrefs(this.phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                // interval is in minutes: 30 adds 30*1000*60 = 1,800,000 ms to the last popup
                // time, and the 1900 default makes a first ad due at once.
                ad.setTime(ad.getTime() + (((this.phoneGap.adGroup.interval * 1000L) * 60) * 1));
                if (ad.before(date)) {
                    this.phoneGap.handler.post(new AdViewRunnable(this));
                } else {
                    PhoneGap.getImageLatch().countDown();
                }
            } else {
                PhoneGap.getImageLatch().countDown();
            }
            PhoneGap.getImageLatch().await();
            if (PhoneGap.isImageLoaded(this.phoneGap)) {
                this.phoneGap.handler.post(new AdHideDelayRunnable(this));
                // The timestamp is saved only when the image actually loaded, so a failed ad is
                // tried again on the next run.
                PhoneGap.getPrefs(this.phoneGap).put("LastAdvPopupDate", sdf.format(date));
            } else {
                PhoneGap.getAdLatch().countDown();
            }
            this.phoneGap.handler.post(new AdLoadRunnable(this));
            PhoneGap.getAdLatch().await();
            this.phoneGap.handler.post(new AdUrlRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
