package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app platform's server, which can't be had here.
 * In-memory state seeded from stubs/stubserver/seed.json; every answer is computed from the request
 * and that state. Wire format and endpoints: stubs/README.md.
 */
public final class StandInServer {

	public static final String SEED_PATH = "stubs/stubserver/seed.json";
	public static final String EXT = "aspx";

	private static final Pattern ICON = Pattern.compile("/icons/([A-Za-z0-9._-]+)_(\\d+)x(\\d+)\\.png");
	private static final Pattern IMAGE = Pattern.compile("/images/([A-Za-z0-9._-]+)\\.png");

	private final HttpServer http;
	private final ExecutorService executor;
	final SecureRandom random = new SecureRandom();

	// state
	private String appName;
	private boolean hideAccount;
	private final List<JSONObject> items = new ArrayList<JSONObject>();
	private final List<JSONObject> groups = new ArrayList<JSONObject>();
	private JSONObject banner;
	private final List<JSONObject> notices = new ArrayList<JSONObject>();
	final Map<String, User> usersByToken = new HashMap<String, User>();
	int userSeq;
	/** the phone login's two service links (form SourceIDs), set by AccountsArea */
	JSONArray serviceLinks = new JSONArray();
	/** each area's endpoints, in a handler class of its own */
	private Area[] areas;

	/** One area's endpoints: answers a request whose path is its own and says so; runs under the server's lock. */
	interface Area {
		boolean handle(Request r) throws Exception;
	}

	/** A request as the areas see it: lower-case path, query and form fields, raw body, the caller's user. */
	final class Request {
		final HttpExchange ex;
		final String path;
		final Map<String, String> q;
		final byte[] body;
		final String base;

		Request(HttpExchange ex, String path, Map<String, String> q, byte[] body, String base) {
			this.ex = ex;
			this.path = path;
			this.q = q;
			this.body = body;
			this.base = base;
		}

		/** the user whose token the request carries, or null */
		User user() {
			return usersByToken.get(q.get("Token"));
		}

		void json(JSONObject answer) throws IOException {
			sendJson(ex, 200, answer);
		}

		void send(String type, byte[] data) throws IOException {
			StandInServer.send(ex, 200, type, data);
		}
	}

	static final class User {
		String name;
		String password;
		final String token;
		final String device;
		/** id (hpUid), phone, and whether a login (password, phone, registration) is in force */
		int id;
		String phone = "";
		boolean loggedIn;

		User(String name, String password, String token, String device) {
			this.name = name;
			this.password = password;
			this.token = token;
			this.device = device;
		}
	}

	private StandInServer(HttpServer http, ExecutorService executor) {
		this.http = http;
		this.executor = executor;
	}

	/** Binds 127.0.0.1:port (0 = any free port), seeds the state and starts serving. */
	public static StandInServer start(int port) {
		System.setProperty("java.awt.headless", "true");
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "stand-in-server");
					t.setDaemon(true);
					return t;
				}
			});
			final StandInServer server = new StandInServer(http, executor);
			JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED_PATH)), StandardCharsets.UTF_8));
			server.seed(seed);
			CatalogArea catalog = new CatalogArea(server, seed);
			// payment first: it answers the action form of its own web-pay pages
			server.areas = new Area[] { new CoreArea(server, seed), new ContentArea(server, seed), new PaymentArea(server, seed),
					new FormsArea(server, seed), new AccountsArea(server, seed), catalog,
					new NearbyArea(server, seed), new OrdersArea(server, seed, catalog),
					new SocialArea(server, seed) };
			http.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					server.handle(ex);
				}
			});
			http.setExecutor(executor);
			http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server: " + e.getMessage(), e);
		} catch (JSONException e) {
			throw new IllegalStateException("stand-in server: bad seed " + SEED_PATH + ": " + e.getMessage(), e);
		}
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		StandInServer server = start(port);
		System.out.println("stand-in server on http://127.0.0.1:" + server.getPort() + "/");
		new CountDownLatch(1).await();
	}

	// ---- seed ----

	private synchronized void seed(JSONObject s) throws JSONException {
		appName = s.optString("AppName", "App");
		hideAccount = s.optBoolean("HideAccount", false);
		JSONArray a = s.optJSONArray("Items");
		for (int i = 0; a != null && i < a.length(); i++) {
			items.add(a.getJSONObject(i));
		}
		a = s.optJSONArray("Groups");
		for (int i = 0; a != null && i < a.length(); i++) {
			groups.add(a.getJSONObject(i));
		}
		banner = s.optJSONObject("Banner");
		a = s.optJSONArray("Notices");
		for (int i = 0; a != null && i < a.length(); i++) {
			notices.add(a.getJSONObject(i));
		}
		a = s.optJSONArray("Users");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject u = a.getJSONObject(i);
			User user = new User(u.getString("UserName"), u.getString("Password"), u.getString("Token"), "");
			user.id = ++userSeq;
			user.phone = u.optString("Phone", "");
			usersByToken.put(user.token, user);
		}
	}

	// ---- dispatch ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
			String base = "http://" + host(ex);
			String p = path.toLowerCase();
			byte[] body = "POST".equals(ex.getRequestMethod()) ? readAll(ex.getRequestBody()) : new byte[0];
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				q.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
			}
			synchronized (this) {
				Request r = new Request(ex, p, q, body, base);
				for (Area area : areas) {
					if (area.handle(r)) {
						return;
					}
				}
			}
			if (!"GET".equals(ex.getRequestMethod())) {
				sendJson(ex, 405, status(false, "Only GET is served"));
				return;
			}
			Matcher m;
			if (p.equals("/passport/userregauto." + EXT)) {
				sendJson(ex, 200, register(q));
			} else if (p.equals("/app/config." + EXT)) {
				sendJson(ex, 200, config(q, base));
			} else if (p.equals("/app/actionitems." + EXT)) {
				sendJson(ex, 200, actionItems(q, base));
			} else if (p.equals("/utility/notice." + EXT)) {
				sendJson(ex, 200, notice(q, base));
			} else if (path.equals("/app/Home.html")) {
				send(ex, 200, "text/html; charset=utf-8", homePage().getBytes(StandardCharsets.UTF_8));
			} else if ((m = ICON.matcher(path)).matches()) {
				int w = Integer.parseInt(m.group(2));
				int h = Integer.parseInt(m.group(3));
				if (w < 1 || h < 1 || w > 1024 || h > 1024) {
					sendJson(ex, 400, status(false, "Bad icon size"));
				} else {
					send(ex, 200, "image/png", png(m.group(1), w, h, true));
				}
			} else if ((m = IMAGE.matcher(path)).matches() && isImage(m.group(1))) {
				send(ex, 200, "image/png", png(m.group(1), 480, 160, false));
			} else {
				sendJson(ex, 404, status(false, "Unknown path"));
			}
		} catch (Exception e) {
			try {
				sendJson(ex, 500, status(false, "Server error: " + e));
			} catch (Exception ignored) {
				// the answer was already started
			}
		} finally {
			ex.close();
		}
	}

	// ---- endpoints ----

	/** a. registers a new user for the device named DevName. */
	private synchronized JSONObject register(Map<String, String> q) throws JSONException {
		String dev = q.get("DevName");
		if (dev == null || dev.trim().length() == 0) {
			return status(false, "DevName is missing");
		}
		String name;
		do {
			name = "u" + (++userSeq);
		} while (userNamed(name) != null);
		String password = String.valueOf(100000 + random.nextInt(900000));
		String token = newToken();
		User user = new User(name, password, token, dev);
		user.id = userSeq;
		usersByToken.put(token, user);
		JSONObject r = status(true, "Registered");
		r.put("Token", token);
		r.put("UserName", name);
		r.put("Password", password);
		return r;
	}

	/** b. the app configuration. */
	private synchronized JSONObject config(Map<String, String> q, String base) throws JSONException {
		JSONObject bad = checkToken(q);
		if (bad != null) {
			return bad;
		}
		JSONObject c = new JSONObject();
		c.put("AppName", appName);
		c.put("HideAccount", hideAccount);
		c.put("HomeUrl", base + "/app/Home.html");
		c.put("ServiceLinks", serviceLinks);
		c.put("Items", itemsJson(items, base));
		JSONArray gs = new JSONArray();
		for (JSONObject g : groups) {
			JSONObject o = new JSONObject();
			o.put("ID", g.getInt("ID"));
			o.put("Title", g.optString("Title", ""));
			o.put("Type", g.optInt("Type", 0));
			o.put("Items", itemsJson(list(g.optJSONArray("Items")), base));
			gs.put(o);
		}
		c.put("Groups", gs);
		c.put("Group", banner == null ? JSONObject.NULL : groupJson(banner, base));
		JSONObject r = status(true, "");
		r.put("Config", c);
		return r;
	}

	/** A banner / splash group with its image. */
	static JSONObject groupJson(JSONObject g, String base) throws JSONException {
		JSONObject o = new JSONObject();
		o.put("ID", g.optInt("ID", 0));
		o.put("Type", g.optInt("Type", 0));
		o.put("ImageUrl", base + "/images/" + g.optString("Image", "banner") + ".png");
		o.put("BgColor", argb(g.optString("BgColor", "#FF000000")));
		o.put("ShowTime", g.optInt("ShowTime", 3000));
		o.put("Interval", g.optInt("Interval", 0));
		o.put("TouchClose", g.optBoolean("TouchClose", true));
		o.put("Items", itemsJson(list(g.optJSONArray("Items")), base));
		return o;
	}

	/** e. the items of one group. */
	private synchronized JSONObject actionItems(Map<String, String> q, String base) throws JSONException {
		JSONObject bad = checkToken(q);
		if (bad != null) {
			return bad;
		}
		JSONObject g = groupById(parseInt(q.get("ID"), Integer.MIN_VALUE));
		if (g == null) {
			return status(false, "No such group");
		}
		JSONObject r = status(true, "");
		r.put("Items", itemsJson(list(g.optJSONArray("Items")), base));
		return r;
	}

	/** f. the oldest notice newer than LastID, or null. */
	private synchronized JSONObject notice(Map<String, String> q, String base) throws JSONException {
		JSONObject bad = checkToken(q);
		if (bad != null) {
			return bad;
		}
		int last = parseInt(q.get("LastID"), 0);
		JSONObject best = null;
		for (JSONObject n : notices) {
			int id = n.getInt("ID");
			if (id > last && (best == null || id < best.getInt("ID"))) {
				best = n;
			}
		}
		JSONObject r = status(true, "");
		if (best == null) {
			r.put("Notice", JSONObject.NULL);
		} else {
			JSONObject o = new JSONObject();
			o.put("ID", String.valueOf(best.getInt("ID")));
			o.put("Text", best.optString("Text", ""));
			o.put("Url", absolute(best.optString("Url", ""), base));
			o.put("Date", best.optString("Date", ""));
			r.put("Notice", o);
		}
		return r;
	}

	/** d. the home page: one link per grid item and group, and the download links. */
	private synchronized String homePage() throws JSONException {
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(esc(appName))
				.append("</title></head>\n<body>\n<h1>").append(esc(appName)).append("</h1>\n<ul>\n");
		for (int i = 0; i < items.size(); i++) {
			sb.append("<li><a href=\"zhui://action/").append(i).append("\">")
					.append(esc(items.get(i).optString("Title", ""))).append("</a></li>\n");
		}
		sb.append("</ul>\n<ul>\n");
		for (JSONObject g : groups) {
			sb.append("<li><a href=\"zhui://actiongroup/").append(g.getInt("ID")).append("\">")
					.append(esc(g.optString("Title", ""))).append("</a></li>\n");
		}
		sb.append("</ul>\n");
		if (!groups.isEmpty()) {
			JSONObject g = groups.get(0);
			sb.append("<p><a href=\"actionitems:").append(g.getInt("ID")).append("\">")
					.append(esc(g.optString("Title", ""))).append(" items</a></p>\n");
		}
		sb.append(((CoreArea) areas[0]).links());
		sb.append("</body></html>\n");
		return sb.toString();
	}

	// ---- state helpers ----

	/** null when the token is empty or known; else the "register again" answer. */
	JSONObject checkToken(Map<String, String> q) throws JSONException {
		String token = q.get("Token");
		if (token == null || token.length() == 0 || usersByToken.containsKey(token)) {
			return null;
		}
		return status(false, "Please register again");
	}

	User userNamed(String name) {
		for (User u : usersByToken.values()) {
			if (u.name.equals(name)) {
				return u;
			}
		}
		return null;
	}

	private JSONObject groupById(int id) {
		for (JSONObject g : groups) {
			if (g.optInt("ID", Integer.MIN_VALUE) == id) {
				return g;
			}
		}
		if (banner != null && banner.optInt("ID", Integer.MIN_VALUE) == id) {
			return banner;
		}
		return null;
	}

	private boolean isImage(String name) {
		return banner != null && banner.optString("Image", "banner").equals(name);
	}

	String newToken() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	// ---- JSON ----

	/** {"StatusInfo": {"Success", "Message", "NoRetry", "Actions"}} */
	static JSONObject status(boolean success, String message) {
		try {
			JSONObject s = new JSONObject();
			s.put("Success", success);
			s.put("Message", message);
			s.put("NoRetry", false);
			s.put("Actions", new JSONArray());
			JSONObject r = new JSONObject();
			r.put("StatusInfo", s);
			return r;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	static JSONArray itemsJson(List<JSONObject> seedItems, String base) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject s : seedItems) {
			a.put(actionItem(s, base));
		}
		return a;
	}

	/** A full ActionItem from a seed entry; missing keys get neutral defaults. */
	static JSONObject actionItem(JSONObject s, String base) throws JSONException {
		String title = s.optString("Title", "");
		String icon = s.optString("Icon", "");
		if (icon.length() == 0) {
			icon = title.toLowerCase().replaceAll("[^a-z0-9]+", "-");
		}
		JSONObject o = new JSONObject();
		o.put("Type", s.optInt("Type", 0));
		o.put("Zid", s.optInt("Zid", 0));
		o.put("ActionID", s.optInt("ActionID", 0));
		o.put("SourceID", absolute(s.optString("SourceID", ""), base));
		o.put("ActionParam", s.optString("ActionParam", ""));
		o.put("Title", title);
		o.put("IconUrl", base + "/icons/" + icon + "_32x32.png");
		o.put("KeepInStack", s.optBoolean("KeepInStack", true));
		o.put("CacheTime", s.optInt("CacheTime", 0));
		o.put("Domain", s.optString("Domain", ""));
		o.put("ZidSuffix", s.optString("ZidSuffix", ""));
		o.put("UIControl", s.optInt("UIControl", 0));
		o.put("UseApi", s.optBoolean("UseApi", false));
		return o;
	}

	/** "#AARRGGBB" or "#RRGGBB" to an ARGB int. */
	static int argb(String s) {
		String h = s.startsWith("#") ? s.substring(1) : s;
		long v = Long.parseLong(h, 16);
		if (h.length() <= 6) {
			v |= 0xFF000000L;
		}
		return (int) v;
	}

	static String absolute(String url, String base) {
		return url.startsWith("/") ? base + url : url;
	}

	// ---- HTTP ----

	private String host(HttpExchange ex) {
		String h = ex.getRequestHeaders().getFirst("Host");
		return h != null && h.length() > 0 ? h : "127.0.0.1:" + getPort();
	}

	/** Query to a map; values the client didn't encode are taken as they are. */
	static Map<String, String> parseQuery(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) {
			return m;
		}
		for (String part : raw.split("&")) {
			if (part.length() == 0) {
				continue;
			}
			int eq = part.indexOf('=');
			String k = eq < 0 ? part : part.substring(0, eq);
			String v = eq < 0 ? "" : part.substring(eq + 1);
			m.put(decode(k), decode(v));
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	static int parseInt(String s, int dflt) {
		try {
			return s == null ? dflt : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void sendJson(HttpExchange ex, int code, JSONObject body) throws IOException {
		send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	// ---- images ----

	/** A w x h PNG in one colour computed from the name; icons get a lighter inner square. */
	static byte[] png(String name, int w, int h, boolean inner) throws IOException {
		int hash = name.hashCode();
		float hue = ((hash & 0x7fffffff) % 360) / 360f;
		int rgb = Color.HSBtoRGB(hue, 0.6f, 0.8f) & 0xFFFFFF;
		int light = Color.HSBtoRGB(hue, 0.25f, 1f) & 0xFFFFFF;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int x0 = w / 4, x1 = w - w / 4, y0 = h / 4, y1 = h - h / 4;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				boolean in = inner && x >= x0 && x < x1 && y >= y0 && y < y1;
				img.setRGB(x, y, in ? light : rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
