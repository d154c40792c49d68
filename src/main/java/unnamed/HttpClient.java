package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests to the server.
 */
public final class HttpClient {
    private HttpClient() {
    }

    /**
     * GETs url and parses the JSON answer. cacheTime, useCache and flag are the callers' request options;
     * answers are not cached here.
     */
    public static JsonResponse request(Context context, String url, int cacheTime, boolean useCache, boolean flag) throws Exception {
        return new JsonResponse(new String(get(url), "UTF-8"));
    }

    public static Bitmap loadBitmap(Context context, String url) throws Exception {
        byte[] data = get(url);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
