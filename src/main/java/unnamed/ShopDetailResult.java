/*
 * Parses the shop detail answer; the detail is built only when a "Detail" object is present, so
 * callers must check it for null.
 */
package unnamed;

/**
 * Answer of the shop detail request. JSON: {"StatusInfo": {...}, "Detail": ShopInfo or absent}.
 */
public class ShopDetailResult {
	public ResultStatus status;
	/** null when the answer has no detail */
	public ShopInfo detail;

	public ShopDetailResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		if (response.getObject("Detail") != null) {
			detail = new ShopInfo(response.getObject("Detail"));
		}
	}
}
