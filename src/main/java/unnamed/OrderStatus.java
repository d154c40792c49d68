/*
 * Parses a line status; a null object or a missing key leaves code 0 and text "", never null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Status of an order line. JSON: {"Code": int, "Text": string}.
 */
public class OrderStatus implements Serializable {
	public int code;
	public String text = "";

	public OrderStatus(JSONObject json) {
		if (json != null) {
			code = json.optInt("Code");
			text = json.optString("Text");
		}
	}

	public String getText() {
		return text;
	}
}
