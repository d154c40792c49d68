package stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
		StandInServer.User u = r.user();
		String p = r.path;
		JSONObject a;
		if (p.equals("/passport/userlogin" + EXT)) {
			StandInServer.User named = server.userNamed(get(q, "u"));
			if (named == null || !named.password.equals(get(q, "p"))) {
				a = StandInServer.status(false, "Wrong user name or password");
			} else {
				a = StandInServer.status(true, "Logged in");
				a.put("LoginString", session(named, ""));
			}
		} else if (p.equals("/passport/userreg" + EXT)) {
			String name = get(q, "u").trim(), phone = get(q, "Phone");
			a = name.length() == 0 || get(q, "p").length() == 0 ? StandInServer.status(false, "Enter a user name and a password")
					: server.userNamed(name) != null ? StandInServer.status(false, "User name taken")
					: phone.length() > 0 && !phone.matches("\\d{11}") ? StandInServer.status(false, "Phone number must have 11 digits")
					: phone.length() > 0 && userWithPhone(phone) != null ? StandInServer.status(false, "Phone number taken") : null;
			if (a == null) {
				StandInServer.User user = new StandInServer.User(name, get(q, "p"), server.newToken(), "");
				user.id = ++server.userSeq;
				user.phone = phone;
				a = StandInServer.status(true, "Registered");
				a.put("Token", session(user, user.token));
				a.put("UserName", name);
				a.put("Password", user.password);
			}
		} else if (p.equals("/passport/userpswedit" + EXT)) {
			a = u == null ? StandInServer.status(false, "Please log in")
					: !u.password.equals(get(q, "OldPassWord")) ? StandInServer.status(false, "Wrong old password")
					: get(q, "NewPassWord").length() == 0 ? StandInServer.status(false, "Enter the new password") : null;
			if (a == null) {
				u.password = get(q, "NewPassWord");
				a = StandInServer.status(true, "Password changed");
			}
		} else if (p.equals("/passport/usernameedit" + EXT)) {
			String name = get(q, "NewUserName").trim();
			a = u == null ? StandInServer.status(false, "Please log in")
					: !u.name.equals(get(q, "UserName")) ? StandInServer.status(false, "Wrong user name")
					: name.length() == 0 ? StandInServer.status(false, "Enter the new user name")
					: server.userNamed(name) != null ? StandInServer.status(false, "User name taken") : null;
			if (a == null) {
				u.name = name;
				a = StandInServer.status(true, "User name changed");
			}
		} else if (p.equals("/weshop/login/wsuserloginsendphonecode" + EXT)) {
			String phone = get(q, "phone");
			if (userWithPhone(phone) == null) {
				a = StandInServer.status(false, "No user has this phone number");
			} else {
				String code = String.valueOf(100000 + server.random.nextInt(900000));
				codes.put(phone, code);
				System.out.println("stand-in SMS to " + phone + ": code " + code);
				a = StandInServer.status(true, "Code sent");
			}
		} else if (p.equals("/weshop/login/wsuserloginbyphone" + EXT)) {
			String phone = get(q, "phone");
			if (!codes.containsKey(phone) || !codes.get(phone).equals(get(q, "code"))) {
				a = StandInServer.status(false, "Wrong code");
			} else {
				codes.remove(phone);
				a = StandInServer.status(true, "Logged in");
				a.put("UserToken", session(userWithPhone(phone), get(q, "Token")));
			}
		} else if (p.equals("/weshop/login/wsuserlogout" + EXT)) {
			a = StandInServer.status(u != null && u.loggedIn, u != null && u.loggedIn ? "Logged out" : "Not logged in");
			if (u != null) {
				u.loggedIn = false;
			}
		} else if (p.equals("/utility/update" + EXT)) {
			JSONObject newest = versions.get(0);
			for (JSONObject v : versions) {
				newest = compare(v.getString("Version"), newest.getString("Version")) > 0 ? v : newest;
			}
			if (compare(newest.getString("Version"), get(q, "Ver")) > 0) {
				a = StandInServer.status(true, "New version");
				a.put("Version", newest.getString("Version"));
				a.put("FileSize", newest.getString("FileSize"));
				a.put("Url", StandInServer.absolute(newest.getString("Url"), r.base));
			} else {
				a = StandInServer.status(false, "You have the newest version");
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
	private JSONObject home(StandInServer.Request r, StandInServer.User u) throws Exception {
		int id = StandInServer.parseInt(r.q.get("hpUid"), 0);
		if (id > 0) {
			u = null;
			for (StandInServer.User x : server.usersByToken.values()) {
				u = x.id == id ? x : u;
			}
		}
		if (u == null || id <= 0 && !u.loggedIn) {
			return StandInServer.status(false, id > 0 ? "No such user" : "Not logged in");
		}
		int size = Math.max(1, StandInServer.parseInt(r.q.get("PageSize"), 20));
		int page = Math.max(1, StandInServer.parseInt(r.q.get("CurrentPage"), 1));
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
		user.put("LevelIcon", "");
		user.put("Level", u.loggedIn ? "Logged in" : "Not logged in");
		user.put("Desc", u.phone);
		user.put("Count", String.valueOf(homeRows.size()));
		JSONObject a = StandInServer.status(true, "");
		a.put("User", user);
		a.put("Items", items);
		a.put("PageInfo", new JSONObject().put("Page", page).put("PageSize", size).put("Total", homeRows.size())
				.put("PageCount", (homeRows.size() + size - 1) / size));
		return a;
	}

	/** logs user in on token (a new one when empty) and returns the token */
	private String session(StandInServer.User user, String token) {
		token = token.length() == 0 ? server.newToken() : token;
		server.usersByToken.put(token, user);
		user.loggedIn = true;
		return token;
	}

	private StandInServer.User userWithPhone(String phone) {
		for (StandInServer.User x : server.usersByToken.values()) {
			if (phone.length() > 0 && x.phone.equals(phone)) {
				return x;
			}
		}
		return null;
	}

	private static String get(Map<String, String> q, String key) {
		return q.containsKey(key) ? q.get(key) : "";
	}

	/** dotted version numbers compared part by part */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = StandInServer.parseInt(i < x.length ? x[i] : "0", 0) - StandInServer.parseInt(i < y.length ? y[i] : "0", 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
