/*
 * Builds and sends the two form requests: loading a form definition and submitting a filled-in
 * form. Both URLs share query(), which adds ActionID, ZID, the encoded SourceID and the common
 * parameters, and then append a raw action parameter. submit builds a form-encoded body from the
 * field data plus any base64 files and returns the parsed status.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

/**
 * The server calls of the forms.
 * Load:   GET  /action/Form.<ext>?ActionID=&ZID=&SourceID=<common params><actionParam>
 *         -> {"StatusInfo", "Message", "Mode", "Fields": [FieldDef], "Buttons": [ActionItem]}
 * Submit: POST /action/Submit.<ext>?ActionID=&ZID=&SourceID=<common params><button's actionParam>
 *         body (form-encoded): the fields "Key=value&...", plus "Photo" (base64 JPEG of the photo
 *         taken), "File" (base64 of the picked file) and "FileName" when there are any
 *         -> {"StatusInfo", "Message"}
 */
public final class FormClient {
	private FormClient() {
	}

	public static ApiResult load(Context context, int zid, int actionId, String sourceId, String actionParam, ActionItem item) throws Exception {
		// actionParam is appended unencoded and as it stands, so it must already begin with "&"
		// and be encoded.
		String url = ServerConfig.getServerUrl(context, item.domain) + "/action/Form." + ServerConfig.pageExtension
				+ query(context, zid, actionId, sourceId) + (actionParam == null ? "" : actionParam);
		// Caching is requested only when cacheTime is zero or more; a negative cacheTime asks for
		// a fresh load.
		JsonResponse response = HttpClient.request(context, url, item.cacheTime, item.cacheTime >= 0, false);
		return new ApiResult(response).readForm(response);
	}

	public static ApiResult submit(Context context, int zid, int actionId, String sourceId, String data, FormParams params) throws Exception {
		String actionParam = params.item.actionParam;
		String url = ServerConfig.getServerUrl(context, params.item.domain) + "/action/Submit." + ServerConfig.pageExtension
				+ query(context, zid, actionId, sourceId) + (actionParam == null ? "" : actionParam);
		// data arrives as "&Key=value&..."; with null data the body starts empty.
		StringBuilder body = new StringBuilder(data == null ? "" : data);
		if (params.photoPath != null) {
			// Base64 output can contain "+", "/" and "=", so it is URL-encoded again to survive
			// form decoding. NO_WRAP keeps out line breaks.
			body.append("&Photo=").append(ApiClient.encode(Base64.encodeToString(readFile(params.photoPath), Base64.NO_WRAP)));
		}
		if (params.filePath != null) {
			body.append("&File=").append(ApiClient.encode(Base64.encodeToString(readFile(params.filePath), Base64.NO_WRAP)));
			body.append("&FileName=").append(ApiClient.encode(new File(params.filePath).getName()));
		}
		// The leading "&" is dropped. For example, null data with only a photo gives "&Photo=..."
		// and then "Photo=...". An empty body is left empty.
		if (body.length() > 0 && body.charAt(0) == '&') {
			body.deleteCharAt(0);
		}
		JsonResponse response = HttpClient.post(context, url, "application/x-www-form-urlencoded; charset=UTF-8",
				body.toString().getBytes("UTF-8"));
		return new ApiResult(response);
	}

	private static String query(Context context, int zid, int actionId, String sourceId) {
		// sourceId is encoded here, while actionId and zid are plain ints.
		return "?ActionID=" + actionId + "&ZID=" + zid + "&SourceID=" + ApiClient.encode(sourceId)
				+ ServerConfig.getCommonParams(context);
	}

	/**
	 * The whole file is read into memory, and readAll closes the stream.
	 */
	private static byte[] readFile(String path) throws Exception {
		return HttpClient.readAll(new FileInputStream(path));
	}
}
