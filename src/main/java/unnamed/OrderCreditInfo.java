/*
 * Parses order credits; a null object or a missing key leaves "", so both fields are never null
 * for display.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Credits and closing line of an order. JSON: {"CreditValue", "Summary"}.
 */
public class OrderCreditInfo implements Serializable {
	public String creditValue = "";
	public String summary = "";

	public OrderCreditInfo(JSONObject json) {
		if (json != null) {
			creditValue = json.optString("CreditValue");
			summary = json.optString("Summary");
		}
	}
}
