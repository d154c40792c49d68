/*
 * Keeps process-wide static state, the login token and the last location. It also builds the two
 * pieces every request URL needs: the base URL and the common query tail.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3173633.R;

/**
 * Where the server is and what every request carries.
 */
public final class ServerConfig {
    public static final String pageExtension = "aspx";
    /** the login string the server gave at registration or login */
    public static String token = "";
    /** last location fix, "lat,lng" */
    public static String location = "";

    private ServerConfig() {
    }

    /** Base URL of the server; a non-empty domain names another host. */
    public static String getServerUrl(Context context, String domain) {
        if (domain == null || domain.equals("")) {
            return context.getString(R.string.server_url);
        }
        return domain.startsWith("http") ? domain : "http://" + domain;
    }

    /** The query tail every request ends with, starting with "&". */
    public static String getCommonParams(Context context) {
        // Token and Location pass through ApiClient.encode, while AppID and Ver are inserted from
        // resources as they stand.
        return "&Token=" + ApiClient.encode(token) + "&AppID=" + context.getString(R.string.app_id) + "&Ver="
                + context.getString(R.string.app_version) + "&Location=" + ApiClient.encode(location);
    }
}
