/*
 * Parses the address list answer into a ResultStatus and a list of ReceiverInfo, and picks the
 * address to use as the default.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The user's receiver addresses. JSON: {"StatusInfo": {...}, "Receivers": [ReceiverInfo...]}.
 */
public class ReceiverListResult {
	public ResultStatus status;
	public ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

	public ReceiverListResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONArray array = response.getArray("Receivers");
		// A missing "Receivers" array leaves the list empty instead of failing.
		for (int i = 0; array != null && i < array.length(); i++) {
			receivers.add(new ReceiverInfo(array.optJSONObject(i)));
		}
	}

	/** the default address, else the first, else null */
	public ReceiverInfo getDefault() {
		for (int i = 0; i < receivers.size(); i++) {
			if (receivers.get(i).isDefault) {
				return receivers.get(i);
			}
		}
		// Example: three addresses with none marked default return the first one; an empty list
		// returns null, so callers must check for it.
		return receivers.size() > 0 ? receivers.get(0) : null;
	}
}
