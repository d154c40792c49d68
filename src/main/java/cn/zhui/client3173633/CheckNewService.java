package cn.zhui.client3173633;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background check for new messages, started and stopped from the local settings.
 */
public class CheckNewService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        throw new UnsupportedOperationException();
    }
}
