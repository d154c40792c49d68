/*
 * Serializable bundle of a group, the item to select in it and whether tabs show, so it can be
 * handed to the opened screen.
 */
package unnamed;

import java.io.Serializable;

/**
 * A group handed on to the opened screen, whose items it shows as tabs.
 */
public class InnerItem implements Serializable {
    public boolean showTabs;
    public ActionGroup group;
    public ActionItem selected;

    public InnerItem(boolean showTabs, ActionGroup group, ActionItem selected) {
        this.showTabs = showTabs;
        this.group = group;
        this.selected = selected;
    }
}
