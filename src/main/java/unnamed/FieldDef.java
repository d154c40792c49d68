/*
 * Parses one form field from the server's JSON into public fields, with its options turned into
 * OptionItems. Missing string keys become "", and a missing type becomes TYPE_TEXT. The class is
 * Serializable, so a whole form can be passed on as one object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One field of a server form. JSON: {"Key", "Type" (int, see the kinds below), "Title", "Value",
 * "SourceID" (image of a TYPE_IMAGE field), "CataLogID" (catalog of a list that depends on another
 * list), "ParentKey" (key of that other list; the previous list when empty), "Options": [OptionItem]}.
 */
public final class FieldDef implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TYPE_TEXT = 0;
	public static final int TYPE_NUMBER = 1;
	public static final int TYPE_PASSWORD = 2;
	public static final int TYPE_MULTILINE = 3;
	public static final int TYPE_SELECT = 4;
	public static final int TYPE_MULTISELECT = 5;
	public static final int TYPE_PHOTO = 6;
	public static final int TYPE_FILE = 7;
	public static final int TYPE_IMAGE = 8;
	public static final int TYPE_LABEL = 9;

	public String key;
	public int type;
	public String title;
	public String value;
	public String sourceId;
	public String catalogId;
	public String parentKey;
	public ArrayList options = new ArrayList();

	public FieldDef(JSONObject json) {
		key = json.optString("Key", "");
		type = json.optInt("Type", TYPE_TEXT);
		title = json.optString("Title", "");
		value = json.optString("Value", "");
		// isNull is true both for a missing key and for JSON null, so sourceId and catalogId are
		// null in either case rather than "" like the other strings.
		sourceId = json.isNull("SourceID") ? null : json.optString("SourceID", null);
		catalogId = json.isNull("CataLogID") ? null : json.optString("CataLogID", null);
		// An empty parentKey is kept as "", and callers take that to mean the list just before
		// this field.
		parentKey = json.optString("ParentKey", "");
		JSONArray list = json.optJSONArray("Options");
		if (list != null) {
			// Entries of Options that are not JSON objects are skipped, so a single bad entry does
			// not drop the whole list.
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item != null) {
					options.add(new OptionItem(item));
				}
			}
		}
	}
}
