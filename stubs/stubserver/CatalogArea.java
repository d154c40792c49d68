/*
 * Answers catalog, reply, picture-upload and order-finish paths, which must match a fixed pattern
 * once the extension is stripped. Picture paths are served first and skip the token check; every
 * other matched path passes the server's checkToken, then answer picks a branch from the last
 * segment minus its "ws" prefix. Searches and reply lists go through page, which clamps page and
 * size to at least 1 and adds PageInfo, so 45 matches at size 20 give 3 pages, with 5 on page 3.
 * Past checkToken, upload, delete, post and orderfinish need a user, and orderfinish ends in the
 * replypost branch and stores a review. SKU ids are item id × 100 + n, so sku maps 1203 back to
 * item 12's third SKU. Uploaded pictures are kept in memory as u1, u2 and so on, and new replies
 * are put first.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stubserver.StandInServer.parseInt;
import static stubserver.StandInServer.status;

/** The stand-in server's catalog endpoints (stubs/README.md, "Catalog"), seeded from seed.json's "Catalog". */
final class CatalogArea implements StandInServer.Area {
	private final StandInServer server;
	private final List<JSONObject> shops;
	private final List<JSONObject> items;
	/** replies and reviews, newest first */
	private final List<JSONObject> replies;
	/** uploaded pictures by id */
	private final Map<String, byte[]> pics = new HashMap<String, byte[]>();
	private int replySeq = 100;

	CatalogArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject c = seed.getJSONObject("Catalog");
		shops = StandInServer.list(c.optJSONArray("Shops"));
		items = StandInServer.list(c.optJSONArray("Items"));
		replies = StandInServer.list(c.optJSONArray("Replies"));
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		String p = r.path.replace("." + StandInServer.EXT, "");
		if (p.matches("/weshop/pic/[a-z0-9_]+\\.png")) {
			String id = p.substring(12, p.length() - 4);
			byte[] b = pics.get(id);
			r.send(b == null ? "image/png" : "image/jpeg", b == null ? StandInServer.png(id, 240, 240, false) : b);
			return true;
		}
		if (!p.matches("/weshop/(shop/ws(searchitems|itemdetail|detailextra|subshops)|reply/wsreply(list|post|delete)"
				+ "|pic/wspicupload|order/wsorderfinish)")) {
			return false;
		}
		JSONObject a = server.checkToken(r.q);
		r.json(a != null ? a : answer(p.substring(p.lastIndexOf('/') + 3), r, r.q, r.base));
		return true;
	}

	private JSONObject answer(String name, StandInServer.Request r, Map<String, String> q, String base)
			throws JSONException {
		StandInServer.User u = r.user();
		JSONObject a = status(true, "");
		if (name.equals("searchitems")) {
			int shop = parseInt(q.get("ShopID"), 0), cid = parseInt(q.get("cid"), 0);
			String kw = String.valueOf(q.get("keywords")).toLowerCase();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject it : items) {
				if ((shop == 0 || it.optInt("Shop", 1) == shop) && (cid == 0 || it.optInt("Cat") == cid)
						&& it.getString("Title").toLowerCase().contains(kw)) {
					found.add(it);
				}
			}
			JSONArray out = new JSONArray();
			for (JSONObject it : page(a, found, q)) {
				JSONObject o = new JSONObject().put("ItemID", it.getInt("ID")).put("Title", it.getString("Title"))
						.put("PicUrl", pic("i" + it.getInt("ID") + "_1", base)).put("Price", it.optString("Price"));
				out.put(o.put("Action", StandInServer.actionItem(new JSONObject().put("Title", it.getString("Title"))
						.put("Type", 305).put("ActionParam", "ItemID=" + it.getInt("ID")), base)));
			}
			return a.put("Items", out);
		}
		// an order row's product link names the SKU (item id × 100 + n) instead
		String item = q.get("ItemID") != null || q.get("SkuID") == null ? q.get("ItemID") : "" + parseInt(q.get("SkuID"), 0) / 100;
		JSONObject it = item == null ? items.get(0) : find(items, item);
		if (name.equals("itemdetail") || name.equals("detailextra")) {
			if (it == null) {
				return status(false, "No such item");
			}
			int id = it.getInt("ID"), shop = it.optInt("Shop", 1);
			if (name.equals("detailextra")) {
				return it.has("Notice") ? a.put("Notice", it.getString("Notice")) : status(false, "No notice");
			}
			JSONArray urls = new JSONArray(), skus = new JSONArray(), users = new JSONArray(), rs = new JSONArray();
			for (int i = 1; i <= it.optInt("Pics"); i++) {
				urls.put(pic("i" + id + "_" + i, base));
			}
			JSONArray names = it.optJSONArray("Skus");
			for (int i = 0; names != null && i < names.length(); i++) {
				skus.put(new JSONObject().put("SkuID", id * 100 + i + 1).put("Name", names.getString(i)));
			}
			for (JSONObject reply : replies) {
				JSONObject o = reply(reply, u, base);
				for (int i = 0; reply.optInt("Item") == id && i < o.getJSONArray("Images").length(); i++) {
					users.put(new JSONObject().put("PicUrl", o.getJSONArray("Images").get(i)).put("UserID",
							reply.optInt("UserID")));
				}
				if (reply.optInt("Item") == id) {
					rs.put(o);
				}
			}
			return a.put("ShopID", shop).put("Title", it.getString("Title")).put("Price", it.optString("Price"))
					.put("Description", it.optString("Desc")).put("MaxCount", it.optInt("Stock", 99))
					.put("Config", new JSONObject().put("HasSubShops", find(shops, "" + shop).has("Subs")))
					.put("ShopInfo", new JSONObject().put("PicUrls", urls)).put("Skus", skus).put("Pics", users)
					.put("Replies", rs).put("ReplyQuery", "&TargetID=" + id + "&RelatedID=" + shop);
		}
		if (name.equals("subshops")) {
			JSONObject shop = find(shops, q.get("ShopID"));
			if (shop == null) {
				return status(false, "No such shop");
			}
			JSONArray subs = shop.optJSONArray("Subs"), out = new JSONArray();
			for (int i = 0; subs != null && i < subs.length(); i++) {
				String n = find(shops, subs.getString(i)).getString("Name");
				out.put(new JSONObject().put("Name", n).put("Action", StandInServer.actionItem(new JSONObject()
						.put("Title", n).put("Type", 306).put("ActionParam", "ShopID=" + subs.get(i)), base)));
			}
			return a.put("Shops", out);
		}
		if (name.equals("replylist")) {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject reply : replies) {
				if ((q.get("TargetID") == null || q.get("TargetID").equals(reply.optString("Item", "0")))
						&& (q.get("self") == null || u != null && u.name.equals(reply.getString("User")))) {
					found.add(reply);
				}
			}
			JSONArray out = new JSONArray();
			for (JSONObject reply : page(a, found, q)) {
				out.put(reply(reply, u, base));
			}
			return a.put("Replies", out);
		}
		if (u == null) {
			return status(false, "Please log in");
		}
		if (name.equals("picupload")) {
			if (r.body.length == 0) {
				return status(false, "The picture is empty");
			}
			String id = "u" + (pics.size() + 1);
			pics.put(id, r.body);
			return a.put("Pics", new JSONArray().put(new JSONObject().put("PicID", id).put("Url", pic(id, base))));
		}
		JSONObject reply = find(replies, q.get("ReplyID"));
		if (name.equals("replydelete")) {
			if (reply == null || !u.name.equals(reply.getString("User"))) {
				return status(false, reply == null ? "No such reply" : "Only your own replies can be deleted");
			}
			replies.remove(reply);
			return status(true, "Deleted");
		}
		// a reply, or a review with pictures; item 0 = none
		String text = name.equals("replypost") ? q.get("Content") : q.get("msg");
		String target = name.equals("replypost") ? q.get("TargetID") : q.get("ItemID");
		JSONArray ids = new JSONArray();
		for (String id : String.valueOf(q.get("PicIds")).split(",")) {
			if (pics.containsKey(id)) {
				ids.put(id);
			}
		}
		if (text == null || text.trim().length() == 0 || text.length() > 140) {
			return status(false, text == null || text.length() <= 140 ? "Please write something" : "At most 140 characters");
		}
		JSONObject o = new JSONObject().put("ID", ++replySeq).put("Item", parseInt(target, 0)).put("User", u.name)
				.put("Root", reply == null ? replySeq : reply.optInt("Root", reply.getInt("ID"))).put("Content", text)
				.put("Pics", ids).put("Date", String.format("%tF %<tR", new Date()));
		replies.add(0, o.put("OrderID", q.get("OrderID")));
		return name.equals("replypost") ? a.put("Reply", reply(o, u, base)) : status(true, "Review saved");
	}

	/**
	 * The orders' product: catalog SKU skuId (item id × 100 + n), or when it is empty the first SKU of item itemId;
	 * an item without SKUs is itself one (n 0, no name). "SkuID", "Title", "Description" (the SKU's name), "Price",
	 * "MaxCount" (the stock), "ImageUrl". Null if none.
	 */
	JSONObject sku(String skuId, String itemId, String base) throws JSONException {
		int n = parseInt(skuId, 0);
		JSONObject it = find(items, n > 0 ? "" + n / 100 : itemId);
		JSONArray names = it == null ? null : it.optJSONArray("Skus");
		n = n > 0 ? n % 100 : names == null ? 0 : 1;
		if (it == null || (names == null ? n != 0 : n < 1 || n > names.length())) {
			return null;
		}
		return new JSONObject().put("SkuID", it.getInt("ID") * 100 + n).put("Title", it.getString("Title"))
				.put("Description", n == 0 ? "" : names.getString(n - 1)).put("Price", Double.parseDouble(it.optString("Price")))
				.put("MaxCount", it.optInt("Stock", 99)).put("ImageUrl", pic("i" + it.getInt("ID") + "_1", base));
	}

	/** the ReplyItem of a stored reply, as user u sees it */
	private JSONObject reply(JSONObject s, StandInServer.User u, String base) throws JSONException {
		JSONArray images = new JSONArray(), ids = s.optJSONArray("Pics");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			images.put(pic(ids.getString(i), base));
		}
		String user = s.getString("User");
		return new JSONObject().put("ReplyID", s.getInt("ID")).put("RootID", s.optInt("Root", s.getInt("ID")))
				.put("PostDate", s.optString("Date")).put("NickName", user).put("Avatar", pic("a_" + user, base))
				.put("Content", s.getString("Content")).put("Images", images).put("Badge", s.optInt("Badge"))
				.put("CanDelete", u != null && u.name.equals(user)).put("UserID", s.optInt("UserID"));
	}

	/** puts PageInfo on a and returns the asked page of l */
	private static List<JSONObject> page(JSONObject a, List<JSONObject> l, Map<String, String> q)
			throws JSONException {
		int size = Math.max(1, parseInt(q.get("PageSize"), 20)), page = Math.max(1, parseInt(q.get("CurrentPage"), 1));
		a.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", Math.max(1, (l.size() + size - 1) / size))
				.put("PageSize", size).put("Total", l.size()));
		return l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size));
	}

	private static JSONObject find(List<JSONObject> l, String id) {
		for (JSONObject o : l) {
			if (o.optString("ID").equals(id)) {
				return o;
			}
		}
		return null;
	}

	private static String pic(String id, String base) {
		return base + "/weshop/pic/" + id + ".png";
	}
}
