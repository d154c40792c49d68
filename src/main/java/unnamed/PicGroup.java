/*
 * Parses an upload answer: status first, then each object of "Pics" becomes a PicInfo in array
 * order. Entries that are not objects are skipped, and a missing array leaves the list empty,
 * never null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of a picture upload: {"StatusInfo", "Pics": [PicInfo...]} (the stored sizes of one picture).
 */
public class PicGroup {
	public ResultStatus status;
	public ArrayList<PicInfo> pics = new ArrayList<PicInfo>();

	public PicGroup(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONArray list = response.getArray("Pics");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject pic = list.optJSONObject(i);
			if (pic != null) {
				pics.add(new PicInfo(pic));
			}
		}
	}
}
