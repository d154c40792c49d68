/*
 * Parses one content answer from a JsonResponse into typed fields; missing strings become empty,
 * and missing paging falls back to a single page, so hasNextPage is then false.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One page of a content (article) answer. Also the answer of the person and weibo detail pages.
 * JSON: {"StatusInfo", "Title", "Content" (HTML), "OrgUrl" (original web page or ""),
 * "WebUrl" (page for an external browser or ""), "ShareTitle", "PageInfo": {"Page", "PageCount"}}.
 */
public class ContentPage implements Serializable {
    public ResultStatus status;
    public ContentBody page;
    public String title;
    public String orgUrl;
    public String webUrl;
    public ShareInfo share;
    public int pageIndex;
    public int pageCount;

    public ContentPage(JsonResponse response) {
        JSONObject json = response.json;
        status = new ResultStatus(response.getObject("StatusInfo"));
        page = new ContentBody(json.optString("Content"));
        title = json.optString("Title");
        orgUrl = json.optString("OrgUrl");
        webUrl = json.optString("WebUrl");
        // The share title falls back to the page title when "ShareTitle" is absent.
        share = new ShareInfo(json.optString("ShareTitle", title));
        JSONObject pageInfo = json.optJSONObject("PageInfo");
        // Without PageInfo, or without its keys, both the index and the count are 1.
        pageIndex = pageInfo == null ? 1 : pageInfo.optInt("Page", 1);
        pageCount = pageInfo == null ? 1 : pageInfo.optInt("PageCount", 1);
    }

    /** True when a later page exists. */
    public boolean hasNextPage() {
        // Example: page 2 of 3 gives true, and page 3 of 3 gives false.
        return pageIndex < pageCount;
    }
}
