/*
 * Parses a search answer into status, item list and paging, each built from the matching top-level
 * key of the response.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Answer of WsSearchItems: {"StatusInfo", "PageInfo", "Items": [WeShopItem...]}.
 */
public class ItemSearchResult {
	public ResultStatus status;
	public ArrayList<WeShopItem> items;
	public Paging paging;

	public ItemSearchResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		items = WeShopItem.listFromJson(response.getArray("Items"));
		paging = new Paging(response.getObject("PageInfo"));
	}
}
