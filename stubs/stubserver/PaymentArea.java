package stubserver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server's payment endpoints (stubs/README.md, "Payment"), seeded from seed.json's "Payment". */
final class PaymentArea implements StandInServer.Area {
	private final StandInServer server;
	/** each user's coupons, newest first */
	private final Map<String, List<JSONObject>> coupons = new HashMap<String, List<JSONObject>>();
	/** coupon keys: unused ones map to their coupon, used ones to null */
	private final Map<String, JSONObject> keys = new HashMap<String, JSONObject>();
	/** payment requests made (PayNo = "P" + index + 1); none is ever paid here */
	private final List<JSONObject> payments = new ArrayList<JSONObject>();
	private int couponSeq;

	PaymentArea(StandInServer server, JSONObject seed) throws JSONException {
		this.server = server;
		JSONObject s = seed.optJSONObject("Payment");
		JSONObject c = s.getJSONObject("Coupons");
		for (Iterator<String> it = c.keys(); it.hasNext();) {
			String user = it.next();
			for (JSONObject o : StandInServer.list(c.getJSONArray(user))) {
				for (int i = o.optInt("Copies", 1); i > 0; i--) {
					mine(user).add(coupon(o));
				}
			}
		}
		for (JSONObject k : StandInServer.list(s.getJSONArray("Keys"))) {
			keys.put(k.getString("Key"), k);
		}
	}

	public boolean handle(StandInServer.Request r) throws Exception {
		String p = r.path;
		if (p.equals("/umspaysh/upload/qmjf.apk")) {
			// Unlike a real Android package, which needs at least an AndroidManifest.xml and a
			// signature to install, this stub serves a plain ZIP that holds only assets/readme.txt
			// with 100 text lines. It downloads with the APK content type, but Android cannot
			// install it.
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ZipOutputStream z = new ZipOutputStream(b);
			z.putNextEntry(new ZipEntry("assets/readme.txt"));
			for (int i = 0; i < 100; i++) {
				z.write(("Stand-in of the UMS payment plugin, line " + i + "\n").getBytes("UTF-8"));
			}
			z.close();
			r.send("application/vnd.android.package-archive", b.toByteArray());
			return true;
		}
		String url = r.base + "/pay/WebPay." + StandInServer.EXT + "?PayNo=", source = String.valueOf(r.q.get("SourceID"));
		if (p.matches("/action/(form|submit)\\." + StandInServer.EXT) && source.startsWith(url)) {
			// web pay (methods 3, 4) comes as the action form of its pay page: the payment and a button to the page,
			// whose submit is answered with the page to open (StatusInfo.Actions)
			JSONObject pay = payment(source.substring(url.length()));
			JSONArray page = new JSONArray().put(StandInServer.actionItem(new JSONObject().put("Title", "Pay")
					.put("Type", 315).put("SourceID", source), r.base));
			JSONObject a = StandInServer.status(pay != null && p.contains("form"), pay == null ? "No such payment" : "");
			if (pay != null && p.contains("form")) {
				a.put("Mode", 0).put("Buttons", page).put("Fields", new JSONArray()
						.put(new JSONObject().put("Type", 9).put("Title", "Payment number").put("Value", pay.getString("PayNo")))
						.put(new JSONObject().put("Type", 9).put("Title", "Amount").put("Value", pay.getString("Amount"))));
			} else if (pay != null) {
				a.getJSONObject("StatusInfo").put("Message", "Pay on the pay page").put("Actions", page);
			}
			r.json(a);
			return true;
		}
		if (p.equals("/pay/webpay." + StandInServer.EXT)) {
			JSONObject pay = payment(r.q.get("PayNo"));
			r.send("text/html; charset=utf-8", ("<html><body><h1>" + (pay == null ? "No such payment"
					: StandInServer.esc(pay.getString("Subject") + ": " + pay.getString("Amount")) + "</h1><p>Unpaid"))
					.getBytes("UTF-8"));
			return true;
		}
		boolean coupon = p.startsWith("/weshop/coupon/");
		if (!coupon && !p.equals("/weshop/order/wsorderpay." + StandInServer.EXT)
				&& !p.equals("/pay/payget." + StandInServer.EXT)) {
			return false;
		}
		StandInServer.User u = r.user();
		JSONObject a = server.checkToken(r.q);
		if (a == null && u == null) {
			a = StandInServer.status(false, "Please log in");
		}
		if (a == null && coupon) {
			a = coupons(r, mine(u.name));
		} else if (a == null && p.startsWith("/weshop/order/")) {
			String ids = r.q.get("TIDs");
			a = pay(r, u, "Order " + (ids == null || ids.length() == 0 ? r.q.get("TID") : ids), 5);
		} else if (a == null) {
			a = pay(r, u, "Bill " + r.q.get("ActionID") + "-" + r.q.get("SourceID") + " of " + r.q.get("ZID"), 2);
		}
		if (a != null) {
			r.json(a);
		}
		return a != null;
	}

	private JSONObject coupons(StandInServer.Request r, List<JSONObject> mine) throws JSONException {
		String p = r.path;
		int logId = StandInServer.parseInt(r.q.get("logId"), 0);
		if (p.equals("/weshop/coupon/wsusercouponlist.json")) {
			int size = StandInServer.parseInt(r.q.get("PageSize"), 20);
			int page = Math.max(1, StandInServer.parseInt(r.q.get("CurrentPage"), 1));
			if ("-2".equals(r.q.get("ft"))) {
				size = Math.max(1, mine.size());
				page = 1;
			}
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
				list.put(out(mine.get(i), r.base));
			}
			JSONObject info = new JSONObject().put("Page", page).put("PageSize", size)
					.put("PageCount", (mine.size() + size - 1) / size).put("Total", mine.size());
			return StandInServer.status(true, "").put("Coupons", list).put("PageInfo", info);
		}
		if (p.equals("/weshop/coupon/wsacceptcoupon.json") || p.equals("/weshop/coupon/wsrejectcoupon.json")) {
			for (JSONObject c : mine) {
				if (c.getInt("ID") == logId && c.getInt("Status") == 1) {
					if (p.contains("accept")) {
						c.put("Status", 0);
					} else {
						mine.remove(c);
					}
					return StandInServer.status(true, p.contains("accept") ? "Accepted" : "Rejected");
				}
			}
			return StandInServer.status(false, "No such coupon offer");
		}
		if (p.equals("/weshop/coupon/wsdrawcoupon.json")) {
			String key = r.q.get("key");
			JSONObject k = keys.get(key);
			if (k == null) {
				return StandInServer.status(false, keys.containsKey(key) ? "This key has already been used" : "Unknown coupon key");
			}
			keys.put(key, null);
			JSONObject c = coupon(k);
			mine.add(0, c);
			return StandInServer.status(true, "Redeemed").put("Coupon", out(c, r.base));
		}
		return null;
	}

	/**
	 * A payment of the orders (TIDs, else TID) or of the bill (SourceID) in the request: its amount is
	 * 10 + (id mod 90) yuan a number; the pay data depends on PayType (1..maxType).
	 */
	private JSONObject pay(StandInServer.Request r, StandInServer.User u, String subject, int maxType) throws JSONException {
		String ids = r.q.get(maxType == 2 ? "SourceID" : "TIDs");
		if (maxType == 5 && (ids == null || ids.length() == 0)) {
			ids = r.q.get("TID");
		}
		int cents = 0;
		for (String id : (ids == null ? "" : ids).split(",")) {
			int n = StandInServer.parseInt(id, 0);
			cents += n > 0 ? 1000 + n % 90 * 100 : 0;
		}
		int type = StandInServer.parseInt(r.q.get("PayType"), 0);
		if (cents == 0) {
			return StandInServer.status(false, "Nothing to pay");
		}
		if (type < 1 || type > maxType) {
			return StandInServer.status(false, "Unknown pay type");
		}
		String no = "P" + (payments.size() + 1);
		String amount = String.format("%d.%02d", cents / 100, cents % 100);
		String sign = Integer.toHexString((no + amount + u.name).hashCode());
		payments.add(new JSONObject().put("PayNo", no).put("Subject", subject).put("Amount", amount).put("PayType", type));
		String data;
		if (type == 1) {
			data = "out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + amount + "\"&sign=\"" + sign + "\"";
		} else if (type == 2) {
			data = String.format("%012d", cents * 1000 + payments.size());
		} else if (type == 5) {
			data = "898000000000001|" + no + "|" + cents + "|" + ids;
		} else {
			data = r.base + "/pay/WebPay." + StandInServer.EXT + "?PayNo=" + no;
		}
		return StandInServer.status(true, "").put("OrderNo", data).put("Sign", sign);
	}

	private JSONObject payment(String no) {
		int i = StandInServer.parseInt(String.valueOf(no).replace("P", ""), 0);
		return i > 0 && i <= payments.size() ? payments.get(i - 1) : null;
	}

	private List<JSONObject> mine(String user) {
		if (!coupons.containsKey(user)) {
			coupons.put(user, new ArrayList<JSONObject>());
		}
		return coupons.get(user);
	}

	/** a new coupon (Status 0 unless the seed offers it) with the next log id */
	private JSONObject coupon(JSONObject seed) throws JSONException {
		JSONObject c = new JSONObject(seed.toString());
		c.remove("Key");
		c.remove("Copies");
		return c.put("ID", ++couponSeq).put("Status", seed.optInt("Status", 0));
	}

	private static JSONObject out(JSONObject c, String base) throws JSONException {
		JSONObject o = new JSONObject(c.toString());
		if (c.has("Action")) {
			o.put("Action", StandInServer.actionItem(c.getJSONObject("Action"), base));
		}
		return o;
	}
}
