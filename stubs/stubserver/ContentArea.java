package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's content endpoints (stubs/README.md, "Content"), seeded from seed.json's "Content". */
final class ContentArea implements StandInServer.Area {
	private final StandInServer server;
	private final List<JSONObject> pages;
	private final List<JSONObject> modules;
	/** rows of the plain list: one a page, over and over */
	private final List<JSONObject> rows = new ArrayList<JSONObject>();

	ContentArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.optJSONObject("Content");
		pages = StandInServer.list(s.optJSONArray("Pages"));
		modules = StandInServer.list(s.optJSONArray("Modules"));
		for (int i = 0; i < s.optInt("ListRows"); i++) {
			JSONObject p = pages.get(i % pages.size());
			JSONObject row = new JSONObject().put("Title", "<b>" + p.getString("Title") + "</b> " + (i + 1))
					.put("Image", "/content/img/row" + i + ".png").put("Detail", p.optString("Kind"))
					.put("Action", new JSONObject().put("Title", p.getString("Title")).put("Type", p.getInt("Type"))
							.put("ActionID", p.getInt("ID")).put("SourceID", "" + p.getInt("ID")));
			rows.add(row);
		}
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		if (r.path.startsWith("/content/img/")) {
			r.send("image/png", StandInServer.png(r.path, StandInServer.parseInt(r.q.get("w"), 96),
					StandInServer.parseInt(r.q.get("h"), 96), false));
			return true;
		}
		String[] paths = { "/content/wscontent.aspx", "/weibo/wsreplylist.aspx", "/module/wsmodule.aspx",
				"/list/wslist.aspx" };
		int call = java.util.Arrays.asList(paths).indexOf(r.path);
		if (call < 0) {
			return false;
		}
		JSONObject a = server.checkToken(r.q);
		if (a == null) {
			a = call == 0 ? content(r) : call == 1 ? replies(r) : call == 2 ? module(r) : list(r);
		}
		r.json(a);
		return true;
	}

	private static JSONObject byId(List<JSONObject> l, int id) {
		for (JSONObject o : l) {
			if (o.optInt("ID") == id) {
				return o;
			}
		}
		return null;
	}

	/** one page (CurrentPage) of content ActionID; NoOptimize=0 drops the inline styles */
	private JSONObject content(StandInServer.Request r) throws Exception {
		JSONObject p = byId(pages, StandInServer.parseInt(r.q.get("ActionID"), -1));
		JSONArray parts = p == null ? new JSONArray() : p.getJSONArray("Content");
		int n = StandInServer.parseInt(r.q.get("CurrentPage"), 1);
		if (n < 1 || n > parts.length()) {
			return StandInServer.status(false, "No such page");
		}
		String html = parts.getString(n - 1);
		if (!"1".equals(r.q.get("NoOptimize"))) {
			html = html.replaceAll(" style=\"[^\"]*\"", "");
		}
		return StandInServer.status(true, "").put("Title", p.getString("Title")).put("Content", html)
				.put("OrgUrl", StandInServer.absolute(p.optString("OrgUrl"), r.base)).put("WebUrl", "")
				.put("ShareTitle", p.getString("Title")).put("PageInfo", paging(n, parts.length(), 1));
	}

	private static JSONObject paging(int page, int total, int size) throws Exception {
		return new JSONObject().put("Page", page).put("PageCount", Math.max(1, (total + size - 1) / size))
				.put("PageSize", size).put("Total", total);
	}

	/** page CurrentPage of reply list ListType (1 or 2) of post WeiboID; a post has RepliesN replies in list N */
	private JSONObject replies(StandInServer.Request r) throws Exception {
		JSONObject p = byId(pages, StandInServer.parseInt(r.q.get("WeiboID"), 0));
		if (p == null) {
			return StandInServer.status(false, "No such post");
		}
		int type = StandInServer.parseInt(r.q.get("ListType"), 1);
		int total = p.optInt("Replies" + type);
		int page = StandInServer.parseInt(r.q.get("CurrentPage"), 1);
		int size = StandInServer.parseInt(r.q.get("PageSize"), 20);
		JSONArray a = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(total, page * size); i++) {
			a.put(new JSONObject().put("Nick", i % 2 == 0 ? "Ann" : "Bob")
					.put("Content", (type == 1 ? "Comment " : "Repost ") + (i + 1)).put("Time", "2024-06-01"));
		}
		return StandInServer.status(true, "").put("Replies", a)
				.put("NextPage", page * size < total ? (Object) (page + 1) : JSONObject.NULL)
				.put("PageInfo", paging(page, total, size));
	}

	/** module ModuleID: HTML, or a native page of buttons */
	private JSONObject module(StandInServer.Request r) throws Exception {
		JSONObject m = byId(modules, StandInServer.parseInt(r.q.get("ModuleID"), -1));
		if (m == null) {
			return StandInServer.status(false, "No such module");
		}
		return StandInServer.status(true, "").put("Title", m.getString("Title")).put("Html", m.optString("Html"))
				.put("BackgroundColor", m.has("BgColor") ? StandInServer.argb(m.getString("BgColor")) : 0)
				.put("BackgroundImage", StandInServer.absolute(m.optString("BgImage"), r.base))
				.put("Items", StandInServer.itemsJson(StandInServer.list(m.optJSONArray("Items")), r.base));
	}

	/** page CurrentPage (PageSize rows) of the list */
	private JSONObject list(StandInServer.Request r) throws Exception {
		int page = StandInServer.parseInt(r.q.get("CurrentPage"), 1);
		int size = StandInServer.parseInt(r.q.get("PageSize"), 20);
		JSONArray a = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
			JSONObject row = rows.get(i);
			a.put(new JSONObject(row.toString()).put("Images", new JSONArray().put(r.base + row.getString("Image")))
					.put("Action", StandInServer.actionItem(row.getJSONObject("Action"), r.base)));
		}
		return StandInServer.status(true, "").put("Items", a).put("PageInfo", paging(page, rows.size(), size));
	}
}
