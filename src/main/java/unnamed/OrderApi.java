/*
 * Static gateway for the order and receiver calls: each public method builds its query, sends it
 * through one shared GET helper and wraps the JSON answer in its result type. The helper fixes the
 * URL shape (server root, path, a dot, the page extension, a question mark, the query, then the
 * common parameters), so callers supply only a path and a query. Every method declares Exception,
 * so request and parse failures reach the caller, which must catch them.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

/**
 * Server calls of the orders area whose paths the code does not fix (<ext> = ServerConfig.pageExtension;
 * every URL ends with ServerConfig.getCommonParams):
 * <ul>
 * <li>/weshop/user/WsCityList.&lt;ext&gt;?Level=n → CityListResult</li>
 * <li>/weshop/user/WsReceiverUpdate.&lt;ext&gt;?ID=..&amp;(the WsReceiverAdd parameters) → StatusInfo</li>
 * <li>/weshop/user/WsReceiverList.&lt;ext&gt;? → ReceiverListResult</li>
 * <li>/weshop/order/WsLogistic.&lt;ext&gt;?&lt;actionParam&gt; → LogisticData</li>
 * <li>/weshop/order/WsOrderDetail.&lt;ext&gt;?&lt;actionParam&gt; → WeShopOrderDetail</li>
 * <li>/weshop/order/WsOrderInfo.&lt;ext&gt;?&lt;actionParam&gt; → OrderInfo</li>
 * <li>/weshop/order/WsOrderList.&lt;ext&gt;?&lt;actionParam&gt; → WeShopOrderList</li>
 * <li>/weshop/order/WsCartList.&lt;ext&gt;? → cart rows (WeShopCartAdapter)</li>
 * </ul>
 */
public final class OrderApi {
	/**
	 * Private constructor: the class offers only static methods.
	 */
	private OrderApi() {
	}

	/**
	 * Example: path "/weshop/user/WsCityList" with query "Level=2" gives the server root, then
	 * "/weshop/user/WsCityList.", the page extension, "?Level=2" and the common parameters; a null
	 * query adds nothing after the question mark.
	 */
	private static JsonResponse get(Context context, String path, String query) throws Exception {
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "."
				+ ServerConfig.pageExtension + "?" + (query == null ? "" : query)
				+ ServerConfig.getCommonParams(context), 0, false, false);
	}

	public static CityListResult loadCityList(Context context, int level) throws Exception {
		return new CityListResult(get(context, "/weshop/user/WsCityList", "Level=" + level));
	}

	public static ResultStatus updateReceiverInfo(Context context, ReceiverInfo ri) throws Exception {
		// Numeric ids and the default flag go in as written, while every free-text field passes
		// through enc, so spaces, ampersands and non-ASCII text cannot break the query.
		String query = "ID=" + ri.id + "&Province=" + ri.provinceId + "&City=" + ri.cityId + "&District="
				+ ri.districtId + "&postCode=" + enc(ri.postCode) + "&address=" + enc(ri.address)
				+ "&receiverName=" + enc(ri.receiverName) + "&mobileNumber=" + enc(ri.mobileNumber)
				+ "&areaCode=" + enc(ri.areaCode) + "&phoneNumber=" + enc(ri.phoneNumber) + "&phoneExt="
				+ enc(ri.phoneExt) + "&IsDefault=" + ri.isDefault;
		return new ResultStatus(get(context, "/weshop/user/WsReceiverUpdate", query).getObject("StatusInfo"));
	}

	public static ReceiverListResult getReceiverList(Context context) throws Exception {
		return new ReceiverListResult(get(context, "/weshop/user/WsReceiverList", ""));
	}

	/**
	 * actionParam is placed after the question mark unchanged, here and in the next three calls,
	 * so it must already be a well-formed, encoded query string.
	 */
	public static LogisticData getLogistics(Context context, String actionParam) throws Exception {
		return new LogisticData(get(context, "/weshop/order/WsLogistic", actionParam));
	}

	public static WeShopOrderDetail getOrderDetail(Context context, String actionParam) throws Exception {
		return new WeShopOrderDetail(get(context, "/weshop/order/WsOrderDetail", actionParam));
	}

	public static OrderInfo getOrderInfo(Context context, String actionParam) throws Exception {
		return new OrderInfo(get(context, "/weshop/order/WsOrderInfo", actionParam));
	}

	public static WeShopOrderList getOrderList(Context context, String actionParam) throws Exception {
		return new WeShopOrderList(get(context, "/weshop/order/WsOrderList", actionParam));
	}

	/**
	 * Returns the raw answer; the caller parses the cart rows itself.
	 */
	public static JsonResponse getCart(Context context) throws Exception {
		return get(context, "/weshop/order/WsCartList", "");
	}

	/**
	 * Null becomes "" before encoding; URLEncoder turns "a b&c" into "a+b%26c".
	 */
	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}
}
