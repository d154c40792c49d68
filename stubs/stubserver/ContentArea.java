package stubserver;

import static stubserver.StandInServer.*;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's content endpoints (stubs/README.md, "Content"), seeded from seed.json's "Content". */
final class ContentArea implements StandInServer.Area {
	private final StandInServer server;
	private final List<JSONObject> pages;
	private final List<JSONObject> modules;
	/** length of the plain list: the pages in turn */
	private final int listRows;

	ContentArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.getJSONObject("Content");
		pages = list(s.getJSONArray("Pages"));
		modules = list(s.getJSONArray("Modules"));
		listRows = s.getInt("ListRows");
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		if (r.path.startsWith("/content/img/")) {
			r.send("image/png", png(r.path, parseInt(r.q.get("w"), 96), parseInt(r.q.get("h"), 96), false));
			return true;
		}
		int call = Arrays.asList("/content/wscontent.aspx", "/weibo/wsreplylist.aspx", "/module/wsmodule.aspx",
				"/list/wslist.aspx").indexOf(r.path);
		if (call < 0) {
			return false;
		}
		JSONObject a = server.checkToken(r.q);
		int page = parseInt(r.q.get("CurrentPage"), 1);
		int size = parseInt(r.q.get("PageSize"), 20);
		r.json(a != null ? a : call == 0 ? content(r, page) : call == 1 ? replies(r, page, size)
				: call == 2 ? module(r) : rows(r, page, size));
		return true;
	}

	private static JSONObject byId(List<JSONObject> l, String id) {
		for (JSONObject o : l) {
			if (o.optInt("ID") == parseInt(id, 0)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject paged(JSONObject answer, int page, int total, int size) throws JSONException {
		return answer.put("PageInfo", new JSONObject().put("Page", page)
				.put("PageCount", Math.max(1, (total + size - 1) / size)).put("PageSize", size).put("Total", total));
	}

	/** part CurrentPage of page ActionID; NoOptimize 0 drops the inline styles */
	private JSONObject content(StandInServer.Request r, int n) throws JSONException {
		JSONObject p = byId(pages, r.q.get("ActionID"));
		JSONArray parts = p == null ? new JSONArray() : p.getJSONArray("Content");
		if (n < 1 || n > parts.length()) {
			return status(false, "No such page");
		}
		String html = parts.getString(n - 1);
		if (!"1".equals(r.q.get("NoOptimize"))) {
			html = html.replaceAll(" style=\"[^\"]*\"", "");
		}
		return paged(status(true, "").put("Title", p.getString("Title")).put("Content", html)
				.put("OrgUrl", absolute(p.optString("OrgUrl"), r.base)).put("WebUrl", "")
				.put("ShareTitle", p.getString("Title")), n, parts.length(), 1);
	}

	/** replies of list ListType (1 or 2) of page WeiboID: RepliesN of them */
	private JSONObject replies(StandInServer.Request r, int page, int size) throws JSONException {
		JSONObject p = byId(pages, r.q.get("WeiboID"));
		if (p == null) {
			return status(false, "No such post");
		}
		String type = r.q.get("ListType");
		int total = p.optInt("Replies" + type);
		JSONArray a = new JSONArray();
		for (int i = Math.max(0, (page - 1) * size); i < Math.min(total, page * size); i++) {
			a.put(new JSONObject().put("Nick", i % 2 == 0 ? "Ann" : "Bob")
					.put("Content", ("2".equals(type) ? "Repost " : "Comment ") + (i + 1)).put("Time", "2024-06-01"));
		}
		return paged(status(true, "").put("Replies", a)
				.put("NextPage", page * size < total ? (Object) (page + 1) : JSONObject.NULL), page, total, size);
	}

	private JSONObject module(StandInServer.Request r) throws JSONException {
		JSONObject m = byId(modules, r.q.get("ModuleID"));
		if (m == null) {
			return status(false, "No such module");
		}
		return status(true, "").put("Title", m.getString("Title")).put("Html", m.optString("Html"))
				.put("BackgroundColor", m.has("BgColor") ? argb(m.getString("BgColor")) : 0)
				.put("BackgroundImage", absolute(m.optString("BgImage"), r.base))
				.put("Items", itemsJson(list(m.optJSONArray("Items")), r.base));
	}

	private JSONObject rows(StandInServer.Request r, int page, int size) throws JSONException {
		JSONArray a = new JSONArray();
		for (int i = Math.max(0, (page - 1) * size); i < Math.min(listRows, page * size); i++) {
			JSONObject p = pages.get(i % pages.size());
			a.put(new JSONObject().put("Title", "<b>" + p.getString("Title") + "</b> " + (i + 1))
					.put("Detail", p.getString("Kind")).put("Images", new JSONArray().put(r.base + "/content/img/row" + i + ".png"))
					.put("Action", actionItem(new JSONObject().put("Title", p.getString("Title")).put("Type", p.getInt("Type"))
							.put("ActionID", p.getInt("ID")).put("SourceID", "" + p.getInt("ID")), r.base)));
		}
		return paged(status(true, "").put("Items", a), page, listRows, size);
	}
}
