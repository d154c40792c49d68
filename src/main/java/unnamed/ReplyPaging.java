/*
 * Reads the page number and page count, defaulting both to 1 when the object or a key is missing,
 * so a single page is assumed.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Paging of a reply page: JSON "PageInfo": {"Page", "PageCount"}.
 */
public class ReplyPaging implements Serializable {
    public int currentPage;
    public int pageCount;

    public ReplyPaging(JSONObject json) {
        currentPage = json == null ? 1 : json.optInt("Page", 1);
        pageCount = json == null ? 1 : json.optInt("PageCount", 1);
    }
}
