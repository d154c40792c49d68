/*
 * Parses one page of a list answer into its status, its items and optional paging information.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a plain list.
 * JSON: {"StatusInfo", "Items": [PersonalCenterItem], "PageInfo": {"Page", "PageCount"} (may be absent)}.
 */
public class ListResult implements Serializable {
    public ResultStatus status;
    public ArrayList<PersonalCenterItem> items;
    public ListPageInfo pageInfo;

    public ListResult(JsonResponse response) {
        status = new ResultStatus(response.getObject("StatusInfo"));
        items = PersonalCenterItem.listFromJson(response.getArray("Items"));
        JSONObject paging = response.getObject("PageInfo");
        // pageInfo stays null when the answer has no PageInfo, so code reading it has to handle
        // null.
        pageInfo = paging == null ? null : new ListPageInfo(paging);
    }
}
