package unnamed;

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
        SharedPreferences sp = this.phoneGap.getSharedPreferences("login", 0);
        PhoneGap.a(this.phoneGap, new PreferenceStore(sp));
        try {
            // show the popup only when the configured interval (minutes) since the last one has passed
            if (this.phoneGap.b != null) {
                Date ad = sdf.parse(PhoneGap.a(this.phoneGap).b("LastAdvPopupDate", "1900-01-01 00:00:00"));
                ad.setTime(ad.getTime() + ((long) (((this.phoneGap.b.interval * 1000L) * 60) * 1)));
                if (ad.before(date)) {
                    this.phoneGap.a.post(new AdViewRunnable(this));
                } else {
                    PhoneGap.b().countDown();
                }
            } else {
                PhoneGap.b().countDown();
            }
            PhoneGap.b().await();
            if (PhoneGap.e(this.phoneGap)) {
                this.phoneGap.a.post(new AdHideDelayRunnable(this));
                PhoneGap.a(this.phoneGap).put("LastAdvPopupDate", sdf.format(date));
            } else {
                PhoneGap.a().countDown();
            }
            this.phoneGap.a.post(new AdLoadRunnable(this));
            PhoneGap.a().await();
            this.phoneGap.a.post(new AdUrlRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
