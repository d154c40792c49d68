/*
 * Holds one picture entry parsed from JSON; a missing "PicUrl" gives an empty string and a missing
 * "UserID" gives 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user picture on the detail page. JSON: {"PicUrl", "UserID"}.
 */
public class PicItem implements Serializable {
	public String picUrl = "";
	public long uid;

	public PicItem(JSONObject json) {
		picUrl = json.optString("PicUrl");
		uid = json.optLong("UserID");
	}
}
