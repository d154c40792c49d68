/*
 * Parses one page of the user's orders: the status, the orders through WeShopOrder.listFromJson,
 * the current page and the page count.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's orders. JSON: {"StatusInfo": {...}, "Orders": [WeShopOrder...],
 * "PageInfo": {"Page", "PageCount", "PageSize", "Total"}}.
 */
public class WeShopOrderList implements Serializable {
	public ResultStatus status;
	public ArrayList<WeShopOrder> orders;
	public int page;
	public int pageCount;

	public WeShopOrderList(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		orders = WeShopOrder.listFromJson(response.getArray("Orders"));
		// Without PageInfo, page and pageCount stay 0, and a missing Orders array gives an empty
		// list.
		if (response.getObject("PageInfo") != null) {
			page = response.getObject("PageInfo").optInt("Page");
			pageCount = response.getObject("PageInfo").optInt("PageCount");
		}
	}
}
