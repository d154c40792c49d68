package stubserver;

import org.json.JSONObject;

/** The stand-in server's content endpoints (stubs/README.md, "Content"), seeded from seed.json's "Content". */
final class ContentArea implements StandInServer.Area {
	private final StandInServer server;

	ContentArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
