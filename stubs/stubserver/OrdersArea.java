package stubserver;

import static stubserver.StandInServer.*;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's orders endpoints (stubs/README.md, "Orders"), seeded from seed.json's "Orders". */
final class OrdersArea implements StandInServer.Area {
	private final StandInServer server;
	private final JSONObject seed;
	/** the products are the catalog's SKUs */
	private final CatalogArea catalog;
	/** each user's (token's) own copy of the seed: orders, parcels, cart, receivers */
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	/** the request's "http://host:port" */
	private String base;

	OrdersArea(StandInServer server, JSONObject seed, CatalogArea catalog) {
		this.server = server;
		this.catalog = catalog;
		this.seed = seed.optJSONObject("Orders");
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		if (!r.path.matches("/weshop/(order|user)/ws(order(list|detail|info)|logistic|cartlist|receiver(list|add|update)|citylist)\\."
				+ EXT)) {
			return false;
		}
		String token = r.q.get("Token");
		JSONObject bad = server.checkToken(r.q);
		if (bad == null && !users.containsKey(token)) {
			users.put(token, new JSONObject(seed.toString()));
		}
		base = r.base;
		r.json(bad != null ? bad : answer(r.path.substring(r.path.lastIndexOf("/ws") + 3, r.path.lastIndexOf('.')),
				new JSONObject(r.q), users.get(token)));
		return true;
	}

	private JSONObject answer(String op, JSONObject q, JSONObject s) throws Exception {
		JSONArray orders = s.getJSONArray("OrderList"), parcels = s.getJSONArray("Parcels"), list = new JSONArray();
		JSONObject a = status(true, ""), o = orders.optJSONObject(orders.length() - 1);
		if (op.equals("orderlist")) {
			for (int i = orders.length() - 1; i >= 0; i--) {
				o = orders.getJSONObject(i);
				if (q.optInt("FilterType") == 0 || o.getInt("FilterType") == q.optInt("FilterType")) {
					list.put(o("ID", o.get("ID"), "Price", money(total(o)), "Status", state(o), "Title",
							product(o.getJSONArray("Lines").getJSONObject(0)).get("Title"),
							"Action", item("Order " + no(o), 308, "OrderID=" + o.get("ID"))));
				}
			}
			return a.put("Orders", list);
		}
		JSONObject p = catalog.sku(q.optString("SkuID"), q.optString("ItemID", "1"), base);
		int count = q.optInt("BuyCount"), max = p == null ? 0 : p.getInt("MaxCount");
		if (p == null) {
			return status(false, "No such product");
		} else if (op.equals("orderinfo")) {
			return a.put("Title", p.get("Title")).put("Price", money(p.getDouble("Price"))).put("MaxCount", max)
					.put("SubmitAction", item("Submit", 308, "SkuID=" + p.get("SkuID")));
		} else if (op.equals("orderdetail")) {
			if (q.has("SkuID") && (count < 1 || count > max)) {
				return status(false, "Quantity must be 1 to " + max);
			} else if (q.has("SkuID")) {
				orders.put(o = o("ID", orders.length() + 1, "FilterType", 3, "Lines",
						new JSONArray().put(o("SkuID", p.get("SkuID"), "Count", count))));
			} else if (q.has("OrderID")) {
				o = find(orders, "ID", q.get("OrderID"));
			}
			if (o == null) {
				return status(false, "No such order");
			}
			int id = o.getInt("ID"), ft = o.getInt("FilterType");
			JSONArray actions = new JSONArray(), tabs = new JSONArray();
			for (JSONObject c : list(parcels)) {
				if (c.getInt("OrderID") == id) {
					tabs.put(item(c.getString("Title"), 244, "ParcelID=" + c.get("ID")));
				}
			}
			if (ft == 3) {
				actions.put(item("Pay", 403, "").put("SourceID", "" + id));
			}
			if (tabs.length() > 0) {
				actions.put(item("Logistics", 244, tabs.getJSONObject(0).getString("ActionParam")).put("Items", tabs));
			}
			if (ft == 8) {
				actions.put(item("Review", 245, "OrderID=" + id));
			}
			for (JSONObject line : list(o.getJSONArray("Lines"))) {
				p = product(line);
				list.put(row(p).put("Product", item(p.getString("Title"), 305, "SkuID=" + p.get("SkuID")))
						.put("Quantity", line.get("Count")).put("Actions", actions).put("Status", o("Code", ft, "Text", state(o))));
			}
			return a.put("Items", list.put(new JSONObject()))
					.put("PriceInfo", o("PriceTitle", "Total", "PriceValue", money(total(o)), "CreditTitle", "Credits"))
					.put("CreditInfo", o("CreditValue", "" + (int) total(o), "Summary",
							o.getJSONArray("Lines").length() + " products, order " + no(o)));
		} else if (op.equals("logistic")) {
			JSONObject parcel = q.has("ParcelID") ? find(parcels, "ID", q.get("ParcelID")) : parcels.optJSONObject(0);
			if (parcel == null) {
				return status(false, "No such parcel");
			}
			for (JSONObject rec : list(parcel.getJSONArray("Records"))) {
				list.put(o("Content", rec.get("Content"), "Time",
						LocalDate.now().minusDays(rec.getInt("Days")) + " " + rec.getString("Time")));
			}
			return a.put("Records", list);
		} else if (op.equals("cartlist")) {
			for (JSONObject c : list(s.getJSONArray("Cart"))) {
				p = product(c);
				count = c.getInt("Count");
				max = p.getInt("MaxCount");
				list.put(row(p).put("Checked", c.get("Checked")).put("Count", count).put("Badge", c.get("Badge"))
						.put("Footer", "Subtotal " + money(count * p.getDouble("Price")))
						.put("Status", count > max ? "Only " + max + " left" : "In stock"));
			}
			return a.put("Items", list);
		}
		JSONArray receivers = s.getJSONArray("Receivers");
		if (!op.startsWith("receiver")) {
			return a.put("Cities", s.getJSONArray("Cities"));
		} else if (op.equals("receiverlist")) {
			return a.put("Receivers", receivers);
		}
		// receiveradd, receiverupdate
		String[] n = region(s, q.optInt("Province"), q.optInt("City"), q.optInt("District"));
		JSONObject rec = op.equals("receiverupdate") ? find(receivers, "ID", q.get("ID")) : o("ID", receivers.length() + 1);
		if (n == null || rec == null) {
			return status(false, n == null ? "Bad region" : "No such address");
		} else if (!rec.has("Address")) {
			receivers.put(rec);
		}
		for (int i = 0; q.optBoolean("IsDefault") && i < receivers.length(); i++) {
			receivers.getJSONObject(i).put("IsDefault", false);
		}
		for (String k : "address receiverName mobileNumber postCode areaCode phoneNumber phoneExt".split(" ")) {
			rec.put(k.substring(0, 1).toUpperCase() + k.substring(1), q.opt(k));
		}
		rec.put("Province", q.optInt("Province")).put("City", q.optInt("City")).put("District", q.optInt("District"))
				.put("IsDefault", q.optBoolean("IsDefault")).put("ProvinceName", n[0]).put("CityName", n[1]).put("DistrictName", n[2])
				.put("FullAddress", String.join(" ", n) + " " + q.opt("address"));
		return a.put("ID", rec.get("ID"));
	}

	/** an object of these keys and values */
	private static JSONObject o(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	/** the ActionItem answer for a title, type and query */
	private JSONObject item(String title, int type, String param) throws Exception {
		return actionItem(o("Title", title, "Type", type, "ActionParam", param), base);
	}

	/** a product as a row: "ImageUrl", "Title", "Description", "Price"... */
	private static JSONObject row(JSONObject p) throws Exception {
		return new JSONObject(p.toString()).put("Price", money(p.getDouble("Price")));
	}

	private static JSONObject find(JSONArray a, String key, Object value) throws Exception {
		for (JSONObject o : list(a)) {
			if (o.optString(key).equals("" + value)) {
				return o;
			}
		}
		return null;
	}

	/** the product of o's "SkuID" */
	private JSONObject product(JSONObject o) throws Exception {
		return catalog.sku(o.optString("SkuID"), null, base);
	}

	private double total(JSONObject order) throws Exception {
		double total = 0;
		for (JSONObject line : list(order.getJSONArray("Lines"))) {
			total += line.getInt("Count") * product(line).getDouble("Price");
		}
		return total;
	}

	private static String no(JSONObject order) throws Exception {
		return String.format("D%06d", order.getInt("ID"));
	}

	private String state(JSONObject order) throws Exception {
		return seed.getJSONObject("Statuses").getString(order.getString("FilterType"));
	}

	private static String money(double v) {
		return String.format("\u00a5%.2f", v);
	}

	/** the names of province, city and district, or null for a bad region */
	private static String[] region(JSONObject s, int province, int city, int district) throws Exception {
		JSONObject p = find(s.getJSONArray("Cities"), "ID", province);
		JSONObject c = p == null ? null : find(p.getJSONArray("Children"), "ID", city);
		JSONObject d = c == null ? null : find(c.getJSONArray("Children"), "ID", district);
		return d == null ? null : new String[] { p.getString("Name"), c.getString("Name"), d.getString("Name") };
	}
}
