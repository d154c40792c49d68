/*
 * Builds the order to submit from a whole answer, reading every field through the JsonResponse
 * getters and the status from "StatusInfo".
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The order to submit. JSON: {"StatusInfo": {...}, "Title", "Price", "MaxCount": int,
 * "SubmitAction": ActionItem}.
 */
public class OrderInfo implements Serializable {
	public ResultStatus status;
	public String title = "";
	public String price = "";
	public int maxCount;
	/** launched by the submit button */
	public ActionItem submitAction;

	public OrderInfo(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		title = response.getString("Title");
		price = response.getString("Price");
		maxCount = response.getInt("MaxCount");
		JSONObject a = response.getObject("SubmitAction");
		// Null when the answer has no submit action object, so callers must check it before
		// launching.
		submitAction = a == null ? null : ActionItem.fromJson(a);
	}
}
