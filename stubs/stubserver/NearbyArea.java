package stubserver;

import org.json.JSONObject;

/** The stand-in server's nearby endpoints (stubs/README.md, "Nearby"), seeded from seed.json's "Nearby". */
final class NearbyArea implements StandInServer.Area {
	private final StandInServer server;

	NearbyArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
