/*
 * Binding yields null from onBind.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push service that ships outside this app; it is only started and stopped
 * (LocalBackgroundNotificationListener) and does nothing here.
 */
public class TuisongService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
