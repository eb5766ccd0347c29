// Stands in for the app's backend server: the in-memory state of the BackendServer replacement
// (users, balances, plans, coupons, points, orders, messages, sessions), loaded from seed.json.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class State {

	/** One customer. Rows in the lists carry the reply keys the client reads (newest first). */
	public static class User {
		public int custId;
		public String mobile, password, tradePassword, realName = "", idCardNo = "", email = "", inviteCode, inviter = "";
		public double usable, lock;
		public int points;
		/** true once the user may no longer buy NEWBIE_PLAN (set by the first newbie purchase) */
		public boolean expired;
		public final List<JSONObject> bankCards = new ArrayList<>(), addresses = new ArrayList<>(), coupons = new ArrayList<>(),
				messages = new ArrayList<>(), trades = new ArrayList<>(), withdrawals = new ArrayList<>(), purchases = new ArrayList<>(),
				pointLogs = new ArrayList<>(), shopOrders = new ArrayList<>(), invites = new ArrayList<>();
		/** check-in days, yyyy-MM-dd */
		public final List<String> checkIns = new ArrayList<>();
		/** "yyyy-MM:ruleIndex" awarded, "yyyy-MM-dd:mediaType" shared, redeem codes used */
		public final Set<String> awards = new HashSet<>(), shares = new HashSet<>(), redeemed = new HashSet<>();
	}

	/** Catalogue read as is: banners, notices, banks, questions, shop, pages, rules, coupon templates, redeem codes. */
	public JSONObject seed;
	/** users by mobile (= loginName) */
	public final Map<String, User> users = new LinkedHashMap<>();
	/** plans in the client's keys; RESIDUE_AMOUNT/PROGRESS/STATE change with purchases; SURPRISE_ENJOY also SHARES, SHARES_SOLD, INVEST_AMOUNT */
	public final List<JSONObject> plans = new ArrayList<>();
	/** recharge orders by requestId: requestId, mobile, amount, status ("pending"|"paid"), createDate, callback */
	public final Map<String, JSONObject> recharges = new LinkedHashMap<>();
	/** generated SMS codes by "sendMessageType:mobile" (types registerSendVerifyCode, findBackPasswordSendVerifyCode, findBackTradePassword) */
	public final Map<String, String> smsCodes = new HashMap<>();
	/** JSESSIONID -> logged-in mobile ("" = no user) */
	public final Map<String, String> sessions = new HashMap<>();
	/** served by /version.xml and /version.txt */
	public int versionCode;
	public String versionName, versionNotes;
	/** serve toolbar skins (4 active, 4 inactive, 1 boot); false -> result:false */
	public boolean skins;
	/** added to the wall clock, e.g. 86400000L to be "tomorrow" */
	public long clockOffset;
	int nextId;

	public State() {
		load();
	}

	/** Reloads seed.json: every change is dropped. */
	public synchronized void load() {
		try {
			InputStream in = State.class.getResourceAsStream("seed.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			in.close();
			seed = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
			users.clear(); plans.clear(); recharges.clear(); smsCodes.clear(); sessions.clear();
			clockOffset = 0; nextId = 2000; skins = true;
			JSONObject v = seed.getJSONObject("version");
			versionCode = v.getInt("code"); versionName = v.getString("name"); versionNotes = v.getString("notes");
			JSONObject defaults = seed.getJSONObject("planDefaults");
			JSONArray a = seed.getJSONArray("plans");
			for (int i = 0; i < a.length(); i++) {
				JSONObject p = copy(defaults);
				JSONObject s = a.getJSONObject(i);
				for (Iterator<String> k = s.keys(); k.hasNext();) { String key = k.next(); p.put(key, s.get(key)); }
				if (p.has("SHARES")) p.put("PLAN_AMOUNT", p.getInt("SHARES") * p.getDouble("INVEST_AMOUNT")).put("SOLD", p.getInt("SHARES_SOLD") * p.getDouble("INVEST_AMOUNT")).put("PERCOUNT", p.getString("SHARES"));
				plans.add(p);
				setSold(p, p.getDouble("SOLD"));
			}
			a = seed.getJSONArray("users");
			for (int i = 0; i < a.length(); i++) {
				JSONObject s = a.getJSONObject(i);
				User u = new User();
				u.custId = s.getInt("custId"); u.mobile = s.getString("mobile"); u.password = s.getString("password");
				u.tradePassword = s.getString("tradePassword"); u.realName = s.optString("realName"); u.idCardNo = s.optString("idCardNo");
				u.email = s.optString("email"); u.inviteCode = s.getString("inviteCode"); u.usable = s.optDouble("usable", 0); u.points = s.optInt("points");
				JSONArray l = s.optJSONArray("bankCards");
				for (int j = 0; l != null && j < l.length(); j++) u.bankCards.add(copy(l.getJSONObject(j)).put("name", u.realName));
				l = s.optJSONArray("addresses");
				for (int j = 0; l != null && j < l.length(); j++) u.addresses.add(copy(l.getJSONObject(j)));
				l = s.optJSONArray("coupons");
				for (int j = 0; l != null && j < l.length(); j++) addCoupon(u, l.getString(j), null);
				l = s.optJSONArray("messages");
				for (int j = 0; l != null && j < l.length(); j++) { JSONObject m = l.getJSONObject(j); message(u, m.getString("TITLE"), m.getString("CONTENT")); }
				users.put(u.mobile, u);
			}
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	public Date now() {
		return new Date(System.currentTimeMillis() + clockOffset);
	}

	public String time(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	public String today() {
		return time(now()).substring(0, 10);
	}

	public synchronized String newId() {
		return String.valueOf(++nextId);
	}

	public User user(String mobile) {
		return users.get(mobile);
	}

	public JSONObject plan(String id) {
		for (JSONObject p : plans) if (p.optString("ID").equals(id)) return p;
		return null;
	}

	/** The code last sent for (type, mobile), or null. */
	public String smsCode(String mobile, String type) {
		return smsCodes.get(type + ":" + mobile);
	}

	/** Sets the amount sold of a plan: RESIDUE_AMOUNT, PROGRESS, and STATE 2 when nothing remains. */
	public void setSold(JSONObject p, double sold) throws Exception {
		double total = p.getDouble("PLAN_AMOUNT");
		p.put("SOLD", sold).put("RESIDUE_AMOUNT", BackendServer.money(total - sold)).put("PROGRESS", String.valueOf(sold / total));
		if (p.has("SHARES")) p.put("SHARES_SOLD", (int) Math.round(sold / p.getDouble("INVEST_AMOUNT")));
		if (total - sold <= 0 && p.getInt("STATE") == 1) p.put("STATE", 2);
	}

	/** Gives a user a coupon from a seed couponTemplates entry; amount (yuan) overrides ACTIVITIES_AMOUNT when given. */
	public JSONObject addCoupon(User u, String template, Double amount) throws Exception {
		JSONObject t = seed.getJSONObject("couponTemplates").getJSONObject(template);
		JSONObject c = copy(t);
		c.remove("days");
		Calendar cal = Calendar.getInstance();
		cal.setTime(now());
		c.put("ID", newId()).put("STATE", "1").put("START_DATE", time(cal.getTime()));
		cal.add(Calendar.DAY_OF_MONTH, t.getInt("days"));
		c.put("END_DATE", time(cal.getTime()));
		if (t.getInt("days") < 0) c.put("START_DATE", c.getString("END_DATE").substring(0, 10) + " 00:00:00");
		if (amount != null) c.put("ACTIVITIES_AMOUNT", BackendServer.money(amount)).put("COUPONS_NAME", (int) (double) amount + "元" + c.getString("COUPONS_NAME"));
		u.coupons.add(0, c);
		return c;
	}

	/** "1" usable, "2" used, "3" expired (END_DATE passed). */
	public String couponState(JSONObject c) {
		String s = c.optString("STATE");
		return "1".equals(s) && c.optString("END_DATE").compareTo(time(now())) < 0 ? "3" : s;
	}

	/** Adds a site message (unread). */
	public void message(User u, String title, String content) throws Exception {
		u.messages.add(0, new JSONObject().put("UID", newId()).put("TITLE", title).put("ITEM_NAME", "系统消息")
				.put("CONTENT", content).put("ISCHECK", "0").put("PUB_DATE", time(now())));
	}

	/** Adds a trade row; payType "收入" or "支出". */
	public void trade(User u, int type, String item, String payType, double amount, String memo) throws Exception {
		u.trades.add(0, new JSONObject().put("TRAN_DATE", time(now())).put("TRAN_TYPE", String.valueOf(type)).put("ITEM_NAME", item)
				.put("PAYTYPE", payType).put("TRAN_AMT", BackendServer.money(amount)).put("MEMO", memo));
	}

	/** Changes a user's points with a log row ("+N"/"-N"). */
	public void points(User u, int delta, String reason) throws Exception {
		u.points += delta;
		u.pointLogs.add(0, new JSONObject().put("POINTS", (delta >= 0 ? "+" : "") + delta).put("OBTAIN_WAYS", reason).put("CREATE_DATE", time(now())));
	}

	static JSONObject copy(JSONObject o) throws Exception {
		return new JSONObject(o.toString());
	}
}
