/*
 * Holds one event's time and text as strings from JSON, where a missing key gives an empty string;
 * dateLabel starts empty until it is set later.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One logistics event. JSON: {"Time": "yyyy-MM-dd HH:mm:ss", "Content": string}.
 */
public class LogisticRecord {
	public String time = "";
	public String content = "";
	/** date heading, set by LogisticDateTask; "" = same day as the row above */
	public String dateLabel = "";

	public LogisticRecord(JSONObject json) {
		time = json.optString("Time");
		content = json.optString("Content");
	}
}
