/*
 * Parses one stored picture; missing keys give "" for both the id and the URL.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One stored picture. JSON: {"PicID", "Url"}.
 */
public class PicInfo {
	public String picId = "";
	public String url = "";

	public PicInfo(JSONObject json) {
		picId = json.optString("PicID");
		url = json.optString("Url");
	}
}
