package stubserver;

import org.json.JSONObject;

/** The stand-in server's orders endpoints (stubs/README.md, "Orders"), seeded from seed.json's "Orders". */
final class OrdersArea implements StandInServer.Area {
	private final StandInServer server;

	OrdersArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
