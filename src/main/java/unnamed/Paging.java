/*
 * Parses the "PageInfo" object; with a null object or missing keys every count stays 0, so callers
 * see zero pages rather than a failure.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Paging of a list answer: "PageInfo": {"Page", "PageCount", "PageSize", "Total"}.
 */
public class Paging implements Serializable {
	public int page;
	public int pageCount;
	public int pageSize;
	public int total;

	public Paging(JSONObject pageInfo) {
		if (pageInfo != null) {
			page = pageInfo.optInt("Page");
			pageCount = pageInfo.optInt("PageCount");
			pageSize = pageInfo.optInt("PageSize");
			total = pageInfo.optInt("Total");
		}
	}
}
