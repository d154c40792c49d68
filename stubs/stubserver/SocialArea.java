package stubserver;

import org.json.JSONObject;

/** The stand-in server's social endpoints (stubs/README.md, "Social"), seeded from seed.json's "Social". */
final class SocialArea implements StandInServer.Area {
	private final StandInServer server;

	SocialArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
