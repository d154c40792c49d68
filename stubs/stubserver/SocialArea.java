package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's social endpoints (stubs/README.md, "Social"): the friends' feed and the messages
 * between users, seeded from seed.json's "Social".
 */
final class SocialArea implements StandInServer.Area {
	private final StandInServer server;
	/** feed entries, newest first */
	private final List<JSONObject> feed;
	/** {"ID", "UserName"}: who a conversation can be with */
	private final List<JSONObject> contacts;
	/** {"From", "To", "Time", "Content"}, oldest first */
	private final List<JSONObject> messages;

	SocialArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.getJSONObject("Social");
		feed = StandInServer.list(s.optJSONArray("Feed"));
		contacts = StandInServer.list(s.optJSONArray("Contacts"));
		messages = StandInServer.list(s.optJSONArray("Messages"));
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		String ext = "." + StandInServer.EXT;
		boolean feedPage = r.path.equals("/weshop/user/wsfrienddynamiclist" + ext);
		boolean history = r.path.equals("/weshop/user/wsmsglist" + ext);
		if (!feedPage && !history && !r.path.equals("/weshop/user/wsmsgadd" + ext)) {
			return false;
		}
		JSONObject answer = server.checkToken(r.q);
		if (answer == null) {
			answer = feedPage ? feed(r) : history ? history(r) : send(r);
		}
		r.json(answer);
		return true;
	}

	/** one page of the feed; each entry's body goes in "Detail" (no "Content" when it has none) */
	private JSONObject feed(StandInServer.Request r) throws JSONException {
		int size = Math.max(1, StandInServer.parseInt(r.q.get("PageSize"), 20));
		int page = Math.max(1, StandInServer.parseInt(r.q.get("CurrentPage"), 1));
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(feed.size(), page * size); i++) {
			JSONObject s = feed.get(i);
			JSONObject o = new JSONObject(s, new String[] { "Type", "UserName", "Time", "Title", "Link", "Likes", "Comments" });
			o.put("Avatar", icon(r, s.getString("UserName"), 64));
			JSONObject detail = new JSONObject();
			if (s.has("Content")) {
				detail.put("Content", s.getString("Content"));
			}
			JSONArray pictures = new JSONArray();
			JSONArray names = s.optJSONArray("Pictures");
			for (int j = 0; names != null && j < names.length(); j++) {
				pictures.put(icon(r, names.getString(j), 240));
			}
			detail.put("Pictures", pictures);
			o.put("Detail", detail);
			items.put(o);
		}
		return page(items, page, size, feed.size());
	}

	/** one page of the conversation between the caller and UserID; page 1 holds the newest */
	private JSONObject history(StandInServer.Request r) throws JSONException {
		StandInServer.User user = r.user();
		JSONObject contact = contact(r);
		if (user == null || contact == null) {
			return StandInServer.status(false, user == null ? "Please log in" : "No such user");
		}
		JSONArray talk = new JSONArray();
		for (JSONObject m : messages) {
			if (between(m, user.name, contact.getString("UserName"))) {
				talk.put(message(r, m, user));
			}
		}
		int size = Math.max(1, StandInServer.parseInt(r.q.get("PageSize"), 20));
		int page = Math.max(1, StandInServer.parseInt(r.q.get("CurrentPage"), 1));
		JSONArray items = new JSONArray();
		for (int i = Math.max(0, talk.length() - page * size); i < talk.length() - (page - 1) * size; i++) {
			items.put(talk.get(i));
		}
		return page(items, page, size, talk.length());
	}

	/** stores Msg from the caller to UserID, stamped now */
	private JSONObject send(StandInServer.Request r) throws JSONException {
		StandInServer.User user = r.user();
		JSONObject contact = contact(r);
		String text = r.q.get("Msg");
		if (user == null || contact == null) {
			return StandInServer.status(false, user == null ? "Please log in" : "No such user");
		}
		if (text == null || text.trim().length() == 0) {
			return StandInServer.status(false, "The message is empty");
		}
		JSONObject m = new JSONObject();
		m.put("From", user.name);
		m.put("To", contact.getString("UserName"));
		m.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		m.put("Content", text);
		messages.add(m);
		JSONObject answer = StandInServer.status(true, "Sent");
		answer.put("Message", message(r, m, user));
		return answer;
	}

	private JSONObject contact(StandInServer.Request r) {
		int id = StandInServer.parseInt(r.q.get("UserID"), Integer.MIN_VALUE);
		for (JSONObject c : contacts) {
			if (c.optInt("ID") == id) {
				return c;
			}
		}
		return null;
	}

	private static boolean between(JSONObject m, String a, String b) throws JSONException {
		String from = m.getString("From");
		String to = m.getString("To");
		return from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a);
	}

	private static JSONObject message(StandInServer.Request r, JSONObject m, StandInServer.User user) throws JSONException {
		JSONObject o = new JSONObject(m, new String[] { "Time", "Content" });
		o.put("UserName", m.getString("From"));
		o.put("Avatar", icon(r, m.getString("From"), 64));
		o.put("IsMine", m.getString("From").equals(user.name));
		return o;
	}

	private static String icon(StandInServer.Request r, String name, int size) {
		return r.base + "/icons/" + name + "_" + size + "x" + size + ".png";
	}

	private static JSONObject page(JSONArray items, int page, int size, int total) throws JSONException {
		JSONObject info = new JSONObject();
		info.put("Page", page);
		info.put("PageCount", Math.max(1, (total + size - 1) / size));
		info.put("PageSize", size);
		info.put("Total", total);
		JSONObject answer = StandInServer.status(true, "");
		answer.put("PageInfo", info);
		answer.put("Items", items);
		return answer;
	}
}
