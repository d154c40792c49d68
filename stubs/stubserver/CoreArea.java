package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's core endpoints (stubs/README.md, "Core"), seeded from seed.json's "Core". */
final class CoreArea implements StandInServer.Area {
	private final StandInServer server;
	private final JSONObject htmlMode;
	private final List<JSONObject> files;

	CoreArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject core = seed.getJSONObject("Core");
		htmlMode = core.getJSONObject("HtmlMode");
		files = StandInServer.list(core.optJSONArray("Files"));
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		JSONObject splash = htmlMode.optJSONObject("Splash");
		if (r.path.equals("/app/htmlmode." + StandInServer.EXT)) {
			JSONObject answer = server.checkToken(r.q);
			if (answer == null) {
				JSONObject h = new JSONObject();
				h.put("Url", StandInServer.absolute(htmlMode.getString("Url"), r.base));
				h.put("Title", htmlMode.getString("Title"));
				h.put("ShowToolbar", htmlMode.getBoolean("ShowToolbar"));
				h.put("FullScreen", htmlMode.getBoolean("FullScreen"));
				h.put("Splash", splash == null ? JSONObject.NULL : StandInServer.groupJson(splash, r.base));
				answer = StandInServer.status(true, "");
				answer.put("HtmlMode", h);
			}
			r.json(answer);
			return true;
		}
		if (splash != null && r.path.equals("/images/" + splash.getString("Image") + ".png")) {
			r.send("image/png", StandInServer.png(splash.getString("Image"), 480, 160, false));
			return true;
		}
		for (JSONObject f : files) {
			if (r.path.equals("/files/" + f.getString("Name"))) {
				r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + f.getString("Name"));
				r.send(f.getString("Type"), f.getString("Text").getBytes(StandardCharsets.UTF_8));
				return true;
			}
		}
		return false;
	}

	/** the home page's download links */
	String links() throws JSONException {
		StringBuilder sb = new StringBuilder("<ul>\n");
		for (JSONObject f : files) {
			String name = StandInServer.esc(f.getString("Name"));
			sb.append("<li><a href=\"/files/").append(name).append("\">").append(name).append("</a></li>\n");
		}
		return sb.append("</ul>\n").toString();
	}
}
