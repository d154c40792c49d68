/*
 * Parses an update-check response into its status block and the version, file size and download
 * URL strings.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Answer of /utility/Update: {"StatusInfo": {...}, "Version": "1.2", "FileSize": "3.1 MB",
 * "Url": "<download url>"}. Success means a newer version exists.
 */
final class UpdateResult {
	final ResultStatus status;
	final String version;
	final String fileSize;
	final String url;

	UpdateResult(JsonResponse response) throws Exception {
		JSONObject json = response.json;
		// The three strings below fall back to an empty string when their key is missing, so none
		// of them is ever null.
		this.status = new ResultStatus(response.getObject("StatusInfo"));
		this.version = json.optString("Version", "");
		this.fileSize = json.optString("FileSize", "");
		this.url = json.optString("Url", "");
	}
}
