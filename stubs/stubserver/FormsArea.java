package stubserver;

import org.json.JSONObject;

/** The stand-in server's forms endpoints (stubs/README.md, "Forms"), seeded from seed.json's "Forms". */
final class FormsArea implements StandInServer.Area {
	private final StandInServer server;

	FormsArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
