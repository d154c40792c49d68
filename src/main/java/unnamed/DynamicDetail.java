/*
 * Parses a feed entry body: the content only when its key holds a real value, and each element of
 * "Pictures" as a string.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The body of a feed entry. JSON: {"Content": string (may be absent or null), "Pictures": [url...]}.
 */
public class DynamicDetail implements Serializable {
	/** stays null when the server sends no content */
	public String content;
	/** picture URLs */
	public ArrayList<String> pictures = new ArrayList<String>();

	public DynamicDetail(JSONObject json) {
		// optString would turn JSON null into the text "null", so null is checked first and the
		// field stays Java null.
		if (json.has("Content") && !json.isNull("Content")) {
			content = json.optString("Content");
		}
		JSONArray array = json.optJSONArray("Pictures");
		for (int i = 0; array != null && i < array.length(); i++) {
			pictures.add(array.optString(i));
		}
	}
}
