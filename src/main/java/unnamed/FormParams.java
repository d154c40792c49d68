/*
 * Carries a form button's submit request. The button's zid, actionId and sourceId are copied into
 * value, type and extra when it is built. photoPath and filePath stay null until a photo or file
 * is chosen. FormClient.submit attaches them only when they are non-null.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a form button submits: the button's action (value = ZID, type = ActionID, extra =
 * SourceID), the field values as "&Key=value..." (data, URL-encoded) and the local files to
 * upload.
 */
public final class FormParams implements Serializable {
	private static final long serialVersionUID = 1L;

	public int value;
	public int type;
	public String extra;
	public String data;
	public ActionItem item;
	public String photoPath;
	public String filePath;

	/**
	 * data is stored as given; FormClient.submit treats null as an empty body.
	 */
	public FormParams(ActionItem item, String data) {
		this.item = item;
		this.value = item.zid;
		this.type = item.actionId;
		this.extra = item.sourceId;
		this.data = data;
	}
}
