/*
 * Parses an order-detail response into its status, a list of OrderObject entries and the price and
 * credit blocks.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Order detail. JSON: {"StatusInfo": {...}, "Items": [OrderObject...], "PriceInfo": OrderPriceInfo,
 * "CreditInfo": OrderCreditInfo}.
 */
public class WeShopOrderDetail implements Serializable {
	public ResultStatus status;
	/** never null */
	public List items = new ArrayList();
	public OrderPriceInfo priceInfo;
	public OrderCreditInfo creditInfo;

	public WeShopOrderDetail(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONArray array = response.getArray("Items");
		// A missing Items array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new OrderObject(array.optJSONObject(i)));
		}
		// Both blocks are built on every parse, whatever getObject returns for them.
		priceInfo = new OrderPriceInfo(response.getObject("PriceInfo"));
		creditInfo = new OrderCreditInfo(response.getObject("CreditInfo"));
	}
}
