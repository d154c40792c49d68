/*
 * Parses one list choice; a missing label or value becomes "", so neither field is ever null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One choice of a form list field. JSON: {"Label": shown text, "Value": value sent}.
 */
public final class OptionItem implements Serializable {
	/**
	 * Fixed so that serialized options still read back after unrelated changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	public String label;
	public String value;

	public OptionItem(JSONObject json) {
		label = json.optString("Label", "");
		value = json.optString("Value", "");
	}
}
