/*
 * Parses a pay answer into status, pay data and signature, all read through the JsonResponse
 * getters from the top-level object.
 */
package unnamed;

/**
 * Answer of PayGet / WsOrderPay. JSON: {"StatusInfo": {...}, "OrderNo": string (pay data: Alipay order
 * string, UnionPay TN, pay URL or the UMS pipe string), "Sign": string}.
 */
public class PayResponse {
	public ResultStatus status;
	public String orderNo;
	public String sign;

	public PayResponse(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		orderNo = response.getString("OrderNo");
		sign = response.getString("Sign");
	}
}
