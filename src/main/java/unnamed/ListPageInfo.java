/*
 * Reads the current page and the page count, each defaulting to 1 when missing, so an unpaged
 * answer counts as a single page.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Paging of a list answer: JSON "PageInfo": {"Page", "PageCount"}.
 */
public class ListPageInfo implements Serializable {
    public int pageIndex;
    public int pageCount;

    public ListPageInfo(JSONObject json) {
        pageIndex = json.optInt("Page", 1);
        pageCount = json.optInt("PageCount", 1);
    }
}
