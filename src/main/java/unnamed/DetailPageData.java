/*
 * Parses the item detail answer field by field into a serializable object; every collection starts
 * empty and every nested object exists, so absent JSON parts leave empty lists and a default
 * config instead of nulls.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the item detail: {"StatusInfo", "ShopID", "Title", "Price", "Description",
 * "Config": {"HasSubShops"}, "ShopInfo": {"PicUrls": [url...]}, "Skus": [{"SkuID", "Name"}],
 * "MaxCount", "Pics": [PicItem...], "Replies": [ReplyItem...], "ReplyQuery"}.
 */
public class DetailPageData implements Serializable {
	public ResultStatus status;
	public long shopId;
	public String title = "";
	public String price = "";
	public String description = "";
	/**
	 * Created up front, so readers of config and shopInfo never see null.
	 */
	public Config config = new Config();
	public ShopInfo shopInfo = new ShopInfo();
	public ArrayList<String> skuIds = new ArrayList<String>();
	public ArrayList<String> skuNames = new ArrayList<String>();
	public int maxCount;
	public ArrayList<PicItem> pics = new ArrayList<PicItem>();
	public ArrayList<ReplyItem> replies = new ArrayList<ReplyItem>();
	/** "&<target>=<id>&<related>=<id>" of the item's replies */
	public String replyQuery = "";

	public static class Config implements Serializable {
		public boolean hasSubShops;
	}

	public static class ShopInfo implements Serializable {
		public List<String> picUrls = new ArrayList<String>();
	}

	public DetailPageData(JsonResponse response) {
		status = new ResultStatus(response.getObject("StatusInfo"));
		JSONObject json = response.json;
		shopId = json.optLong("ShopID");
		title = json.optString("Title");
		price = json.optString("Price");
		description = json.optString("Description");
		// Defaults to 99 when absent; a present 0 stays 0.
		maxCount = json.optInt("MaxCount", 99);
		replyQuery = json.optString("ReplyQuery");
		JSONObject conf = json.optJSONObject("Config");
		if (conf != null) {
			config.hasSubShops = conf.optBoolean("HasSubShops");
		}
		JSONObject info = json.optJSONObject("ShopInfo");
		JSONArray urls = info == null ? null : info.optJSONArray("PicUrls");
		// The null check sits in the loop condition, so a missing ShopInfo or PicUrls gives no
		// URLs.
		for (int i = 0; urls != null && i < urls.length(); i++) {
			shopInfo.picUrls.add(urls.optString(i));
		}
		JSONArray skus = json.optJSONArray("Skus");
		for (int i = 0; skus != null && i < skus.length(); i++) {
			JSONObject sku = skus.optJSONObject(i);
			// Entries that are not objects are skipped, and the id and name are added together, so
			// both lists keep the same length and index i names the same SKU in each.
			if (sku != null) {
				skuIds.add(sku.optString("SkuID"));
				skuNames.add(sku.optString("Name"));
			}
		}
		JSONArray list = json.optJSONArray("Pics");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject pic = list.optJSONObject(i);
			if (pic != null) {
				pics.add(new PicItem(pic));
			}
		}
		// Replaces the starting list; the array passed here is null when "Replies" is absent.
		replies = ReplyItem.listFromJson(json.optJSONArray("Replies"));
	}
}
