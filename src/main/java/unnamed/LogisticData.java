/*
 * Parses the logistics answer into status and record list; the fields are named response and data.
 */
package unnamed;

/**
 * Answer of the logistics query. JSON: {"StatusInfo": {...}, "Records": [LogisticRecord...]} (newest first).
 */
public class LogisticData {
	public ResultStatus response;
	public LogisticInfo data;

	public LogisticData(JsonResponse json) {
		response = new ResultStatus(json.getObject("StatusInfo"));
		data = new LogisticInfo(json.getArray("Records"));
	}
}
