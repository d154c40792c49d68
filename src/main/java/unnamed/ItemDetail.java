/*
 * Immutable wrapper for one line of text, Serializable so it can travel with its item.
 */
package unnamed;

import java.io.Serializable;

/**
 * The detail line of a PersonalCenterItem.
 */
public class ItemDetail implements Serializable {
	private final String text;

	public ItemDetail(String text) {
		this.text = text;
	}

	public CharSequence getText() {
		return this.text;
	}
}
