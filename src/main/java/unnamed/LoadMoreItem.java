/*
 * Serializable row marker that carries only the text shown on the load-more row.
 */
package unnamed;

import java.io.Serializable;

/**
 * The trailing "load more" row of a reply list.
 */
public class LoadMoreItem implements Serializable {
    public String label;

    public LoadMoreItem(String label) {
        this.label = label;
    }
}
