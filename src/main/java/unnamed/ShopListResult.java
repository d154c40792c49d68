/*
 * Parses one page of nearby shops with its status, paging, area choices and shop rows.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One page of nearby shops. JSON: {"StatusInfo": {...}, "PageInfo": {...}, "Shops": [ShopItem...],
 * "Districts": [CityItem...] (the area filter's choices)}.
 */
public class ShopListResult implements Serializable {
	public ResultStatus status;
	public Paging paging;
	public ArrayList shops = new ArrayList();
	public ArrayList districts;

	public ShopListResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		// paging stays null when "PageInfo" is missing, so callers must check it before reading
		// page numbers.
		if (response.getObject("PageInfo") != null) {
			paging = new Paging(response.getObject("PageInfo"));
		}
		districts = CityItem.listFromJson(response.getArray("Districts"));
		JSONArray array = response.getArray("Shops");
		// A missing "Shops" array leaves the shop list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(new ShopItem(array.optJSONObject(i)));
		}
	}
}
