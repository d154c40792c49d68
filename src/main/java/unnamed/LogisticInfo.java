/*
 * Builds one LogisticRecord for each array entry, in array order; a null array leaves the list
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The trace of one parcel: its records, newest first.
 */
public class LogisticInfo {
	public List records = new ArrayList();

	public LogisticInfo(JSONArray array) {
		for (int i = 0; array != null && i < array.length(); i++) {
			records.add(new LogisticRecord(array.optJSONObject(i)));
		}
	}
}
