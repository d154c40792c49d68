package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's nearby endpoints (stubs/README.md, "Nearby"), seeded from seed.json's "Nearby". */
final class NearbyArea implements StandInServer.Area {
	private final StandInServer server;
	private final JSONArray districts;
	private final List<JSONObject> shops;

	NearbyArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.getJSONObject("Nearby");
		districts = s.getJSONArray("Districts");
		shops = StandInServer.list(s.getJSONArray("Shops"));
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		String p = r.path.startsWith("/weshop/shoploc/") ? r.path.substring(16) : "";
		JSONObject shop = null;
		for (JSONObject s : shops) {
			if (String.valueOf(s.getInt("ID")).equals(r.q.get("locId"))) {
				shop = s;
			}
		}
		JSONObject bad = server.checkToken(r.q);
		if (p.equals("wsloclist." + StandInServer.EXT)) {
			r.json(bad != null ? bad : list(r));
		} else if (p.equals("wslocdetails." + StandInServer.EXT)) {
			JSONObject a = bad != null ? bad : StandInServer.status(shop != null, shop != null ? "" : "No such shop");
			if (bad == null && shop != null) {
				a.put("Detail", shop(shop, r.base));
			}
			r.json(a);
		} else if (p.equals("wslocpage.html") && shop != null) {
			r.send("text/html; charset=utf-8", ("<html><body><h1>" + StandInServer.esc(shop.getString("Name"))
					+ "</h1><p>" + StandInServer.esc(shop.optString("Summary")) + "</p><button onclick=\"alert('"
					+ StandInServer.esc(shop.optString("OpeningHours")) + "')\">Hours</button> <a href=\"wslocmenu.txt?locId="
					+ shop.getInt("ID") + "\">Menu</a> <a href=\"zhui://actiongroup/2\">Around</a></body></html>")
					.getBytes(StandardCharsets.UTF_8));
		} else if (p.equals("wslocmenu.txt") && shop != null) {
			r.send("application/octet-stream", (shop.getString("Name") + "\n" + shop.optString("Summary") + "\n")
					.getBytes(StandardCharsets.UTF_8));
		} else {
			return false;
		}
		return true;
	}

	/** the shops of districtId (0 = all) whose name holds keywords, one page of PageSize */
	private JSONObject list(StandInServer.Request r) throws Exception {
		int district = StandInServer.parseInt(r.q.get("districtId"), 0);
		String keywords = r.q.containsKey("keywords") ? r.q.get("keywords").toLowerCase() : "";
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject s : shops) {
			if ((district == 0 || s.getInt("District") == district)
					&& s.getString("Name").toLowerCase().contains(keywords)) {
				hits.add(s);
			}
		}
		int size = Math.max(1, StandInServer.parseInt(r.q.get("PageSize"), 10));
		int page = Math.max(1, StandInServer.parseInt(r.q.get("CurrentPage"), 1));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
			rows.put(shop(hits.get(i), r.base));
		}
		JSONObject paging = new JSONObject();
		paging.put("Page", page);
		paging.put("PageCount", Math.max(1, (hits.size() + size - 1) / size));
		paging.put("PageSize", size);
		paging.put("Total", hits.size());
		JSONObject a = StandInServer.status(true, "");
		a.put("PageInfo", paging);
		a.put("Shops", rows);
		a.put("Districts", districts);
		return a;
	}

	/** a seeded shop with its logo and web page URLs */
	private static JSONObject shop(JSONObject s, String base) throws Exception {
		JSONObject o = new JSONObject(s.toString());
		o.put("ImageUrl", base + "/icons/shop" + s.getInt("ID") + "_70x70.png");
		o.put("WebUrl", base + "/weshop/shoploc/wslocpage.html?locId=" + s.getInt("ID"));
		return o;
	}
}
