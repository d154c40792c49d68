/*
 * Parses the address save answer into its status and the id of the new address.
 */
package unnamed;

/**
 * Answer of WsReceiverAdd. JSON: {"StatusInfo": {...}, "ID": int (id of the new address)}.
 */
public class SaveResult {
	public ResultStatus status;
	public int id;

	public SaveResult(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		id = response.getInt("ID");
	}
}
