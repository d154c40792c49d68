/*
 * Small HTTP layer built on HttpURLConnection. get and post both go through send, which opens the
 * connection, writes an optional body, insists on status 200 and reads the whole answer. request
 * and post decode that answer as UTF-8 JSON, and loadBitmap decodes it as an image. readAll reads
 * any stream to the end and closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
        // Only url is used here; context and the three options are accepted and ignored.
        return new JsonResponse(new String(get(url), "UTF-8"));
    }

    /** POSTs body (uploads and form submits) and parses the JSON answer. */
    public static JsonResponse post(Context context, String url, String contentType, byte[] body) throws Exception {
        return new JsonResponse(new String(send(url, contentType, body), "UTF-8"));
    }

    public static Bitmap loadBitmap(Context context, String url) throws Exception {
        byte[] data = get(url);
        // decodeByteArray returns null for data that is not a decodable image, so callers can
        // receive null without an exception.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** the raw bytes at url */
    public static byte[] get(String url) throws IOException {
        return send(url, null, null);
    }

    private static byte[] send(String url, String contentType, byte[] body) throws IOException {
        // Each call opens a new connection and disconnects it in the finally block below, whether
        // the call succeeds or throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connection may take up to 15 s to open, and any single read may wait up to 30 s.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // A null body leaves the method at its default, GET. A non-null body, even an empty
            // one, makes the request a POST.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            // Any code other than exactly 200, including other 2xx codes, throws with the code and
            // URL in the message.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /** all of in, closed after */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop. Bytes are copied 4096
            // at a time.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed here even when reading fails, so callers pass in a fresh stream
            // and must not reuse it.
            in.close();
        }
    }
}
