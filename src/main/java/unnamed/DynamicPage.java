/*
 * Parses one feed page: the status, paging with single-page defaults, and each element of "Items"
 * as a DynamicItem, kept in a raw list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the friends' activity feed.
 * JSON: {"StatusInfo": {...}, "PageInfo": {"Page", "PageCount", ...}, "Items": [DynamicItem...]}.
 */
public class DynamicPage implements Serializable {
	public ResultStatus status;
	public PageInfo pageInfo;
	/** DynamicItem entries */
	public ArrayList items = new ArrayList();

	public DynamicPage(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		// PageInfo accepts null, so a missing block gives page 1 of 1.
		pageInfo = new PageInfo(response.getObject("PageInfo"));
		JSONArray array = response.getArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new DynamicItem(array.optJSONObject(i)));
		}
	}

	/** Paging of the feed: current page and page count. */
	public static class PageInfo implements Serializable {
		public int page = 1;
		public int totalPage = 1;

		public PageInfo(JSONObject json) {
			// The field initializers give 1 and 1; a present block still defaults each missing key
			// to 1.
			if (json != null) {
				page = json.optInt("Page", 1);
				totalPage = json.optInt("PageCount", 1);
			}
		}
	}
}
