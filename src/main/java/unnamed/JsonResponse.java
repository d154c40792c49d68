/*
 * Wraps a response body that is parsed once into a JSONObject; the constructor throws
 * JSONException when the body is not a JSON object. The getters use the opt lookups, so a missing
 * or mistyped key gives null, an empty string, 0 or false instead of throwing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer: the parsed top-level JSON object and the raw body.
 */
public class JsonResponse {
    public final JSONObject json;
    private final String body;

    public JsonResponse(String body) throws JSONException {
        this.body = body;
        json = new JSONObject(body);
    }

    public JSONObject getObject(String key) {
        return json.optJSONObject(key);
    }

    public JSONArray getArray(String key) {
        return json.optJSONArray(key);
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    @Override
    public String toString() {
        // Returns the raw body text, not a re-serialized form of json.
        return body;
    }
}
