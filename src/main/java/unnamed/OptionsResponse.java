/*
 * Parses the catalog answer: status first, then each object of "Options" becomes an OptionItem in
 * array order. Entries that are not objects are skipped, and a missing array leaves the list
 * empty, never null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the catalog service (/action/Catalog): {"StatusInfo": {...}, "Options": [OptionItem]}.
 */
public final class OptionsResponse {
	public ResultStatus status;
	/**
	 * Raw list that holds only OptionItem instances.
	 */
	public ArrayList options = new ArrayList();

	public OptionsResponse(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONArray list = response.json.optJSONArray("Options");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item != null) {
					options.add(new OptionItem(item));
				}
			}
		}
	}
}
