/*
 * Holds one multi-choice field's key and its ticked values joined as "a,b,", each followed by a
 * comma.
 */
package unnamed;

import cn.zhui.client3173633.view.ActionView;

/**
 * The ticked values of one multi-choice field, as "a,b,".
 */
public final class FilterValue {
	public String key;
	public String values;

	public FilterValue(ActionView actionView, String key, String values) {
		this.key = key;
		this.values = values;
	}
}
