/*
 * Baidu map SDK general listener. Network-state callbacks log the code and show a long map_error
 * toast, while permission-state callbacks log the code and react further only for code 300.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {

	public MapGeneralListener() {
	}

	public final void onGetNetworkState(int i) {
		// Every network callback is treated as an error, whatever the state code.
		ApiClient.logError("MyGeneralListener", "onGetNetworkState error is " + i);
		Toast.makeText(MyApplication.instance.getApplicationContext(),
				MyApplication.instance.getString(R.string.map_error),
				Toast.LENGTH_LONG).show();
	}

	public final void onGetPermissionState(int i) {
		ApiClient.logError("MyGeneralListener", "onGetPermissionState error is " + i);
		// Only state 300 shows the toast and sets mapAuthorized to false; other states are only
		// logged.
		if (i == 300) {
			Toast.makeText(MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(R.string.map_error),
					Toast.LENGTH_LONG).show();
			MyApplication.instance.mapAuthorized = false;
		}
	}
}
