package stubserver;

import org.json.JSONObject;

/** The stand-in server's payment endpoints (stubs/README.md, "Payment"), seeded from seed.json's "Payment". */
final class PaymentArea implements StandInServer.Area {
	private final StandInServer server;

	PaymentArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
