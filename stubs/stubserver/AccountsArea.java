/*
 * Answers account requests by matching the request path, extension included, against a fixed list,
 * and writes one JSON status answer; any other path returns false so another area can try it. It
 * shares the server's users, tokens, random source and user counter. session is the one place that
 * binds a token to a user and marks the user logged in. Phone login needs an earlier send-code
 * call: the six-digit code is kept per phone, printed to standard output and removed once used.
 * Version checks compare zero-padded keys, so "1.10" sorts after "1.9".
 */
package stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stubserver.StandInServer.parseInt;
import static stubserver.StandInServer.status;

import stubserver.StandInServer.User;

/** The stand-in server's accounts endpoints (stubs/README.md, "Accounts"), seeded from seed.json's "Accounts". */
final class AccountsArea implements StandInServer.Area {
	private static final String EXT = "." + StandInServer.EXT;
	private final StandInServer server;
	private final List<JSONObject> versions;
	private final List<JSONObject> homeRows;
	/** phone -> the code sent to it and not used yet */
	private final Map<String, String> codes = new HashMap<String, String>();

	AccountsArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.optJSONObject("Accounts");
		server.serviceLinks = s.getJSONArray("ServiceLinks");
		versions = StandInServer.list(s.getJSONArray("Versions"));
		homeRows = StandInServer.list(s.getJSONArray("HomeRows"));
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		Map<String, String> q = r.q;
		User u = r.user();
		String p = r.path;
		JSONObject a;
		if (p.equals("/passport/userlogin" + EXT)) {
			User named = server.userNamed(get(q, "u"));
			if (named == null || !named.password.equals(get(q, "p"))) {
				a = status(false, "Wrong user name or password");
			} else {
				a = status(true, "Logged in");
				a.put("LoginString", session(named, ""));
			}
		} else if (p.equals("/passport/userreg" + EXT)) {
			String name = get(q, "u").trim(), phone = get(q, "Phone");
			a = server.userNamed(name) != null ? status(false, "User name taken")
					: phone.length() > 0 && userWithPhone(phone) != null ? status(false, "Phone number taken") : null;
			if (a == null) {
				User user = new User(name, get(q, "p"), server.newToken(), "");
				user.id = ++server.userSeq;
				user.phone = phone;
				a = status(true, "Registered");
				a.put("Token", session(user, user.token));
				a.put("UserName", name);
				a.put("Password", user.password);
			}
		} else if (p.equals("/passport/userpswedit" + EXT)) {
			a = u == null ? status(false, "Please log in")
					: !u.password.equals(get(q, "OldPassWord")) ? status(false, "Wrong old password") : null;
			if (a == null) {
				u.password = get(q, "NewPassWord");
				a = status(true, "Password changed");
			}
		} else if (p.equals("/passport/usernameedit" + EXT)) {
			String name = get(q, "NewUserName").trim();
			a = u == null ? status(false, "Please log in")
					: !u.name.equals(get(q, "UserName")) ? status(false, "Wrong user name")
					: name.length() == 0 ? status(false, "Enter the new user name")
					: server.userNamed(name) != null ? status(false, "User name taken") : null;
			if (a == null) {
				u.name = name;
				a = status(true, "User name changed");
			}
		} else if (p.equals("/weshop/login/wsuserloginsendphonecode" + EXT)) {
			String phone = get(q, "phone");
			if (userWithPhone(phone) == null) {
				a = status(false, "No user has this phone number");
			} else {
				String code = String.valueOf(100000 + server.random.nextInt(900000));
				codes.put(phone, code);
				System.out.println("stand-in SMS to " + phone + ": code " + code);
				a = status(true, "Code sent");
			}
		} else if (p.equals("/weshop/login/wsuserloginbyphone" + EXT)) {
			String phone = get(q, "phone");
			if (!codes.containsKey(phone) || !codes.get(phone).equals(get(q, "code"))) {
				a = status(false, "Wrong code");
			} else {
				codes.remove(phone);
				a = status(true, "Logged in");
				a.put("UserToken", session(userWithPhone(phone), get(q, "Token")));
			}
		} else if (p.equals("/weshop/login/wsuserlogout" + EXT)) {
			a = status(u != null && u.loggedIn, u != null && u.loggedIn ? "Logged out" : "Not logged in");
			if (u != null) {
				u.loggedIn = false;
			}
		} else if (p.equals("/utility/update" + EXT)) {
			JSONObject newest = versions.get(0);
			for (JSONObject v : versions) {
				newest = key(v.getString("Version")).compareTo(key(newest.getString("Version"))) > 0 ? v : newest;
			}
			if (key(newest.getString("Version")).compareTo(key(get(q, "Ver"))) > 0) {
				a = status(true, "New version");
				a.put("Version", newest.getString("Version"));
				a.put("FileSize", newest.getString("FileSize"));
				a.put("Url", StandInServer.absolute(newest.getString("Url"), r.base));
			} else {
				a = status(false, "You have the newest version");
			}
		} else if (p.equals("/weshop/user/wsuserhome" + EXT)) {
			a = home(r, u);
		} else {
			return false;
		}
		r.json(a);
		return true;
	}

	/** the page of user hpUid, or of the caller when logged in: header and one page of rows */
	private JSONObject home(StandInServer.Request r, User u) throws Exception {
		int id = parseInt(r.q.get("hpUid"), 0);
		if (id > 0) {
			u = null;
			for (User x : server.usersByToken.values()) {
				u = x.id == id ? x : u;
			}
		}
		if (u == null || id <= 0 && !u.loggedIn) {
			return status(false, id > 0 ? "No such user" : "Not logged in");
		}
		int size = parseInt(r.q.get("PageSize"), 20), page = parseInt(r.q.get("CurrentPage"), 1);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < homeRows.size() && i < page * size; i++) {
			JSONObject row = homeRows.get(i);
			JSONObject o = new JSONObject();
			o.put("Images", new JSONArray().put(r.base + "/icons/" + row.optString("Icon", "row") + "_32x32.png"));
			o.put("Title", row.getString("Title"));
			if (row.has("Detail")) {
				o.put("Detail", row.getString("Detail"));
			}
			o.put("Price", row.optString("Price", ""));
			o.put("Action", StandInServer.actionItem(row.getJSONObject("Action"), r.base));
			items.put(o);
		}
		JSONObject user = new JSONObject();
		user.put("Avatar", r.base + "/icons/user" + u.id + "_64x64.png");
		user.put("Name", u.name);
		user.put("Level", u.loggedIn ? "Logged in" : "Not logged in");
		user.put("Desc", u.phone);
		user.put("Count", String.valueOf(homeRows.size()));
		JSONObject a = status(true, "");
		a.put("User", user);
		a.put("Items", items);
		return a;
	}

	/** logs user in on token (a new one when empty) and returns the token */
	private String session(User user, String token) {
		token = token.length() == 0 ? server.newToken() : token;
		server.usersByToken.put(token, user);
		user.loggedIn = true;
		return token;
	}

	private User userWithPhone(String phone) {
		for (User x : server.usersByToken.values()) {
			if (phone.length() > 0 && x.phone.equals(phone)) {
				return x;
			}
		}
		return null;
	}

	private static String get(Map<String, String> q, String key) {
		return q.containsKey(key) ? q.get(key) : "";
	}

	/** a dotted version as text that sorts in version order: "1.2" -> "000000001.000000002." */
	private static String key(String version) {
		String k = "";
		for (String part : version.split("\\.")) {
			k += String.format("%09d.", parseInt(part, 0));
		}
		return k;
	}
}
