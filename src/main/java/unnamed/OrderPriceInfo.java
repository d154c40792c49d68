/*
 * Parses order totals; a null object or a missing key leaves each field "", so the display strings
 * are never null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Totals of an order. JSON: {"PriceTitle", "PriceValue", "CreditTitle"}.
 */
public class OrderPriceInfo implements Serializable {
	public String priceTitle = "";
	public String priceValue = "";
	public String creditTitle = "";

	public OrderPriceInfo(JSONObject json) {
		if (json != null) {
			priceTitle = json.optString("PriceTitle");
			priceValue = json.optString("PriceValue");
			creditTitle = json.optString("CreditTitle");
		}
	}
}
