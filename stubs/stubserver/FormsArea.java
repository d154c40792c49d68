package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's forms endpoints (stubs/README.md, "Forms"), seeded from seed.json's "Forms". */
final class FormsArea implements StandInServer.Area {
	private final StandInServer server;
	private final List<JSONObject> forms;
	private final JSONObject catalogs;
	private final JSONObject images;
	private final JSONObject media;
	/** the stored entries of every form, in order */
	private final List<JSONObject> entries;

	FormsArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.optJSONObject("Forms");
		forms = StandInServer.list(s.getJSONArray("Forms"));
		catalogs = s.getJSONObject("Catalogs");
		images = s.getJSONObject("Images");
		media = s.getJSONObject("Media");
		entries = StandInServer.list(s.getJSONArray("Entries"));
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		JSONArray size = images.optJSONArray(String.valueOf(r.q.get("SourceID")));
		if (r.path.equals("/action/image." + StandInServer.EXT) && size != null) {
			r.send("image/png", StandInServer.png(r.q.get("SourceID"), size.getInt(0), size.getInt(1), true));
			return true;
		}
		JSONArray tone = r.path.startsWith("/media/") ? media.optJSONArray(r.path.substring(7).replace(".wav", "")) : null;
		if (tone != null) {
			r.send("audio/wav", wav(tone.getInt(0), tone.getInt(1)));
			return true;
		}
		boolean catalog = r.path.equals("/action/catalog." + StandInServer.EXT);
		if (!catalog && !r.path.equals("/action/form." + StandInServer.EXT)
				&& !r.path.equals("/action/submit." + StandInServer.EXT)) {
			return false;
		}
		JSONObject bad = server.checkToken(r.q);
		if (bad != null) {
			r.json(bad);
		} else if (catalog) {
			JSONObject c = catalogs.optJSONObject(String.valueOf(r.q.get("CataLogID")));
			JSONArray options = c == null ? null : c.optJSONArray(String.valueOf(r.q.get("CataValue")));
			JSONObject a = StandInServer.status(options != null, options != null ? "" : "No choices for " + r.q.get("CataValue"));
			r.json(a.put("Options", options != null ? options : new JSONArray()));
		} else {
			r.json(r.path.startsWith("/action/form") ? form(r.q.get("ActionID"), r.q.get("SourceID")) : submit(r));
		}
		return true;
	}

	/** the form of ActionID id; one with a SourceID (a page of form 20) only for that source */
	private JSONObject formById(String id, String source) {
		for (JSONObject f : forms) {
			if (f.optString("ActionID").equals(id) && f.optString("SourceID", "" + source).equals("" + source)) {
				return f;
			}
		}
		return null;
	}

	/** The form's fields (a list's choices follow its parent's value); a form of entries lists those of its form. */
	private JSONObject form(String id, String source) throws Exception {
		JSONObject f = formById(id, source);
		if (f == null || f.has("Closed")) {
			return StandInServer.status(false, f == null ? "No such form" : f.getString("Closed"));
		}
		JSONObject a = StandInServer.status(true, "");
		JSONArray fields = new JSONArray();
		if (f.has("EntriesOf")) {
			int n = 0;
			for (JSONObject e : entries) {
				if (e.getInt("Form") == f.getInt("EntriesOf")) {
					StringBuilder sb = new StringBuilder();
					for (java.util.Iterator<String> i = e.keys(); i.hasNext();) {
						String k = i.next();
						sb.append(k.equals("Form") ? "" : k + ": " + e.get(k) + "\n");
					}
					fields.put(new JSONObject().put("Type", 9).put("Title", "Entry " + ++n).put("Value", sb.toString().trim()));
				}
			}
			a.put("Message", n + " entries");
		} else {
			for (JSONObject d : StandInServer.list(f.getJSONArray("Fields"))) {
				JSONObject o = new JSONObject(d.toString());
				if (d.has("ParentKey")) {
					String v = field(f, d.getString("ParentKey")).optString("Value");
					o.put("Options", catalogs.getJSONObject(d.getString("CataLogID")).optJSONArray(v));
				}
				fields.put(o);
			}
			a.put("Message", f.optString("Message"));
			a.put("Buttons", StandInServer.itemsJson(StandInServer.list(f.getJSONArray("Buttons")), ""));
		}
		return a.put("Mode", f.optInt("Mode")).put("Fields", fields);
	}

	private static JSONObject field(JSONObject form, String key) throws Exception {
		for (JSONObject d : StandInServer.list(form.getJSONArray("Fields"))) {
			if (d.getString("Key").equals(key)) {
				return d;
			}
		}
		return null;
	}

	/** Checks the posted fields (required ones, the photo) and stores them as an entry. */
	private JSONObject submit(StandInServer.Request r) throws Exception {
		JSONObject f = formById(r.q.get("ActionID"), r.q.get("SourceID"));
		if (f == null || f.has("Closed") || !f.has("Fields")) {
			return StandInServer.status(false, f == null || !f.has("Closed") ? "No such form" : f.getString("Closed"));
		}
		JSONObject e = new JSONObject().put("Form", f.getInt("ActionID"));
		for (JSONObject d : StandInServer.list(f.getJSONArray("Fields"))) {
			String k = d.getString("Key");
			String v = r.q.get(k);
			if ((v == null || v.trim().length() == 0) && d.optBoolean("Required")) {
				return StandInServer.status(false, d.getString("Title") + " is required");
			}
			if (v != null && d.getInt("Type") < 6) {
				e.put(k, v);
			}
		}
		if (r.q.containsKey("Photo")) {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(r.q.get("Photo"))));
			if (img == null) {
				return StandInServer.status(false, "The photo is no image");
			}
			e.put("Photo", img.getWidth() + "x" + img.getHeight());
		}
		if (r.q.containsKey("File")) {
			e.put("File", r.q.get("FileName") + " (" + Base64.getDecoder().decode(r.q.get("File")).length + " bytes)");
		}
		entries.add(e);
		return StandInServer.status(true, "Saved as entry " + entries.size());
	}

	/** A mono 8-bit 8 kHz WAV: a sine tone of hz for ms. */
	static byte[] wav(int hz, int ms) {
		int n = ms * 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] header = { 0x46464952, 36 + n, 0x45564157, 0x20746d66, 16, 0x10001, 8000, 8000, 0x80001, 0x61746164, n };
		for (int h : header) {
			for (int i = 0; i < 32; i += 8) {
				out.write(h >> i);
			}
		}
		for (int i = 0; i < n; i++) {
			out.write((int) (128 + 100 * Math.sin(2 * Math.PI * hz * i / 8000)));
		}
		return out.toByteArray();
	}
}
