package stubserver;

import org.json.JSONObject;

/** The stand-in server's catalog endpoints (stubs/README.md, "Catalog"), seeded from seed.json's "Catalog". */
final class CatalogArea implements StandInServer.Area {
	private final StandInServer server;

	CatalogArea(StandInServer server, JSONObject seed) {
		this.server = server;
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		return false;
	}
}
