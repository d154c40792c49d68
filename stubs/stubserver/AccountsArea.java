package stubserver;

import org.json.JSONObject;

/** The stand-in server's accounts endpoints (stubs/README.md, "Accounts"), seeded from seed.json's "Accounts". */
final class AccountsArea implements StandInServer.Area {
	private final StandInServer server;

	AccountsArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
