package stubserver;

import org.json.JSONObject;

/** The stand-in server's core endpoints (stubs/README.md, "Core"), seeded from seed.json's "Core". */
final class CoreArea implements StandInServer.Area {
	private final StandInServer server;

	CoreArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
