// Stands in for the app's backend server (sys_url http://127.0.0.1:18765/yqxqrest): the JSON APIs that
// ServerApi calls, the version XML and notes, the static help/agreement pages and the images the app
// loads. Plain JDK HttpServer on loopback, state in State (seeded from seed.json), every reply computed.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.State.User;

public class BackendServer implements HttpHandler {
	public static final int PORT = 18765;
	public static final String HOST = "http://127.0.0.1:" + PORT;
	/** the app's sys_url */
	public static final String SYS_URL = HOST + "/yqxqrest";
	public static final String VERSION_URL = HOST + "/version.xml", VERSION_TEXT_URL = HOST + "/version.txt";
	/** formInfo.requestType of a recharge; the pay SDK config must contain this text */
	public static final String PAY_REQUEST_TYPE = "quickPayRecharge";
	public static final String RELOGIN = "请重新登录";
	static final String[] TYPES = {"NEWBIE_PLAN", "SURPRISE_GUESS", "ICE_CREAM_PLAN", "SURPRISE_ENJOY"};
	static final String[] TIERS = {"A", "B", "C"};

	private static BackendServer running;
	public final State state = new State();
	private HttpServer http;
	private final Random random = new Random();

	/** Starts the one shared server on 127.0.0.1:18765, or returns the one already running in this JVM. */
	public static synchronized BackendServer start() {
		if (running == null) {
			try {
				BackendServer s = new BackendServer();
				s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
				s.http.createContext("/", s);
				s.http.start();
				running = s;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) running.http.stop(0);
		running = null;
	}

	/** Reloads the seed state (users, plans, orders, codes, sessions, version). */
	public void reset() {
		synchronized (state) { state.load(); }
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend on " + SYS_URL);
		Thread.currentThread().join();
	}

	// ---- helpers for tests and the pay-gateway stand-in -------------------------------------

	/** The gateway reports the order paid: credits the balance once (trade row, message). false if unknown. */
	public boolean markRechargePaid(String requestId) {
		synchronized (state) {
			try {
				JSONObject o = state.recharges.get(requestId);
				if (o == null) return false;
				if (!"paid".equals(o.getString("status"))) {
					o.put("status", "paid");
					User u = state.user(o.getString("mobile"));
					u.usable += o.getDouble("amount");
					state.trade(u, 1, "充值", "收入", o.getDouble("amount"), "充值成功");
					state.message(u, "充值成功", "<p>您充值的" + money(o.getDouble("amount")) + "元已到账。</p>");
				}
				return true;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The newest recharge order's requestId, or null. */
	public String lastRechargeId() {
		synchronized (state) {
			String id = null;
			for (String k : state.recharges.keySet()) id = k;
			return id;
		}
	}

	/** Completes a waiting withdrawal (the approval no app screen can give): lock goes down. */
	public boolean completeWithdraw(String cashId) {
		synchronized (state) {
			try {
				for (User u : state.users.values()) for (JSONObject w : u.withdrawals) {
					if (w.getString("CASH_ID").equals(cashId) && "WAITAPPROVED".equals(w.getString("CASHSTATUS"))) {
						w.put("CASHSTATUS", "SUCCESS").put("STATUS", "提现成功");
						u.lock -= w.getDouble("AMOUNT");
						state.trade(u, 2, "提现", "支出", w.getDouble("AMOUNT"), "提现成功");
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// ---- HTTP --------------------------------------------------------------------------------

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			boolean secure = "true".equals(ex.getRequestHeaders().getFirst("User-Secure"));
			if (secure) xor(body);
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(body, StandardCharsets.UTF_8), p);
			synchronized (state) {
				if (path.startsWith("/yqxqrest/static/")) path = path.substring(9);
				if (path.startsWith("/static/")) {
					String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
					send(ex, 200, "text/html; charset=utf-8", page(name, null), false);
				} else if (path.equals("/version.xml")) {
					send(ex, 200, "text/xml; charset=utf-8", ("<update><apk packageName=\"com.selrerix.yqxq\" versionCode=\"" + state.versionCode + "\" version=\""
							+ state.versionName + "\" appURL=\"" + HOST + "/download/yqxq-" + state.versionCode + ".apk\"/></update>").getBytes(StandardCharsets.UTF_8), false);
				} else if (path.equals("/version.txt")) {
					send(ex, 200, "text/plain; charset=GB2312", state.versionNotes.getBytes(Charset.forName("GB2312")), false);
				} else if (path.startsWith("/download/")) {
					// The body is a short text naming the path and version, not an installable
					// package, even though the content type declares one.
					send(ex, 200, "application/vnd.android.package-archive", ("APK " + path + " " + state.versionName).getBytes(StandardCharsets.UTF_8), false);
				} else if (path.startsWith("/images/")) {
					send(ex, 200, "image/png", png(path), false);
				} else if (path.startsWith("/yqxqrest/")) {
					api(ex, path.substring(9), p, secure);
				} else {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
		}
	}

	private void api(HttpExchange ex, String path, Map<String, String> p, boolean secure) throws Exception {
		String sid = null, cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) for (String c : cookie.split(";")) if (c.trim().startsWith("JSESSIONID=")) sid = c.trim().substring(11);
		if (sid == null || !state.sessions.containsKey(sid)) {
			sid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
			state.sessions.put(sid, "");
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Domain=127.0.0.1; Path=/; HttpOnly");
		}
		if (path.equals("/serviceAgreementCtrl/queryServiceAgreement")) {
			send(ex, 200, "text/html; charset=utf-8", page("serviceAgreement", typeName(p.get("serviceAgreementType"))), false);
		} else if (path.equals("/serviceAgreementCtrl/queryHelpCenterPage")) {
			send(ex, 200, "text/html; charset=utf-8", page(p.get("pageName"), null), false);
		} else if (path.equals("/payaccountForFengPayCtrl/rechargeReturn")) {
			send(ex, 200, "text/html; charset=utf-8", page("rechargeReturn", "success".equals(p.get("result")) ? "成功" : "未完成"), false);
		} else if (path.equals("/registerCtrl/invite")) {
			User inviter = byInviteCode(p.get("inviteCode"));
			send(ex, 200, "text/html; charset=utf-8", page("invite", inviter == null ? null : "邀请人 " + mask(inviter.mobile) + "，邀请码 " + inviter.inviteCode), false);
		} else {
			JSONObject r;
			try {
				r = call(path, p, sid);
			} catch (Fail f) {
				r = new JSONObject().put("result", false).put("errorMessage", f.getMessage());
			}
			// \\u escapes keep the body ASCII: the client decodes it with the platform charset
			StringBuilder sb = new StringBuilder();
			for (char c : r.toString().toCharArray()) {
				if (c < 0x80) sb.append(c); else sb.append(String.format("\\u%04x", (int) c));
			}
			send(ex, 200, "application/json", sb.toString().getBytes(StandardCharsets.US_ASCII), secure);
		}
	}

	static class Fail extends Exception {
		private static final long serialVersionUID = 1L;

		Fail(String m) { super(m); }
	}

	private JSONObject call(String path, Map<String, String> p, String sid) throws Exception {
		String login = state.sessions.get(sid);
		User u = login.isEmpty() ? null : state.user(login);
		JSONObject r = new JSONObject().put("result", true);
		switch (path) {
		// ---- public ----
		case "/loginDLCtrl/login": {
			User x = state.user(p("loginName", p));
			if (x == null || !x.password.equals(p.get("password"))) throw new Fail("用户名或密码错误");
			state.sessions.put(sid, x.mobile);
			return r.put("idCardNo", x.idCardNo).put("bankCardNo", x.bankCards.isEmpty() ? "" : x.bankCards.get(0).getString("cardNum"))
					.put("expired", x.expired).put("obj", cust(x));
		}
		case "/loginDLCtrl/logout":
			state.sessions.put(sid, "");
			return r;
		case "/sendMobileMessageCtrl": {
			String mobile = p("userMobileNo", p), type = p("sendMessageType", p);
			if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
			if (type.equals("registerSendVerifyCode") && state.user(mobile) != null) throw new Fail("该手机号已注册");
			if (type.equals("findBackPasswordSendVerifyCode") && state.user(mobile) == null) throw new Fail("该手机号未注册");
			if (!type.equals("registerSendVerifyCode") && !type.equals("findBackPasswordSendVerifyCode")) throw new Fail("短信类型错误");
			sms(mobile, type);
			return r;
		}
		case "/checkVerifyCode":
			if (!p("verifyCode", p).equals(state.smsCodes.get("registerSendVerifyCode:" + p.get("userMobileNo")))
					&& !p("verifyCode", p).equals(state.smsCodes.get("findBackPasswordSendVerifyCode:" + p.get("userMobileNo")))) throw new Fail("验证码错误");
			return r;
		case "/registerCtrl/addCust": {
			String mobile = p("userMobileNo", p);
			if (state.user(mobile) != null) throw new Fail("该手机号已注册");
			checkCode("registerSendVerifyCode", mobile, p("verifyCode", p));
			User inviter = null;
			if (!p("invitationCode", p).isEmpty() && (inviter = byInviteCode(p.get("invitationCode"))) == null) throw new Fail("邀请码不存在");
			if (p("password", p).length() < 6) throw new Fail("密码至少6位");
			User x = new User();
			x.custId = Integer.parseInt(state.newId()); x.mobile = mobile; x.password = p.get("password"); x.tradePassword = x.password;
			x.inviteCode = "Y" + x.custId;
			if (inviter != null) {
				x.inviter = inviter.mobile;
				inviter.invites.add(0, new JSONObject().put("CREATE_DATE", state.time(state.now())).put("USER_NAME", mask(mobile)).put("AWARD_AMOUNT", "0.00"));
			}
			state.users.put(mobile, x);
			state.smsCodes.remove("registerSendVerifyCode:" + mobile);
			state.message(x, "注册成功", "<p>欢迎注册示例金融，请先完成实名认证。</p>");
			state.sessions.put(sid, mobile);
			return r.put("obj", cust(x)).put("expired", false);
		}
		case "/loginDLCtrl/findBackPassword": {
			User x = state.user(p("userMobileNo", p));
			if (x == null) throw new Fail("该手机号未注册");
			checkCode("findBackPasswordSendVerifyCode", x.mobile, p("verifyCode", p));
			if (p("newPassword", p).length() < 6) throw new Fail("密码至少6位");
			x.password = p.get("newPassword");
			state.smsCodes.remove("findBackPasswordSendVerifyCode:" + x.mobile);
			return r;
		}
		case "/loginDLCtrl/queryHomeSlidesShow": {
			JSONArray a = new JSONArray();
			JSONArray b = state.seed.getJSONArray("banners");
			for (int i = 0; i < b.length(); i++) {
				JSONObject x = State.copy(b.getJSONObject(i));
				a.put(x.put("SAVED_LOCATION", "/images/banner/" + x.remove("color") + "-" + x.getString("ID") + ".png").put("LINK", HOST + x.getString("LINK")));
			}
			return r.put("fileServerUrl", HOST).put("hashMapList", a);
		}
		case "/toolBarChangeSkinCtrl/query": {
			if (!state.skins) throw new Fail("无皮肤");
			JSONArray act = new JSONArray(), ina = new JSONArray(), boot = new JSONArray();
			String[] colors = {"e8473f", "3f8ee8", "f0a030", "50b050"};
			for (int i = 0; i < 4; i++) {
				act.put(new JSONObject().put("IMG_TYPE", "active").put("SAVED_LOCATION", "/images/skin/" + colors[i] + "-tab" + i + "on.png"));
				ina.put(new JSONObject().put("IMG_TYPE", "inactive").put("SAVED_LOCATION", "/images/skin/999999-tab" + i + "off.png"));
			}
			boot.put(new JSONObject().put("IMG_TYPE", "boot").put("SAVED_LOCATION", "/images/skin/e8473f-boot.png"));
			return r.put("fileServerUrl", HOST).put("active", act).put("inactive", ina).put("boot", boot);
		}
		case "/productCtrl/getHomePageRecommend": {
			JSONArray a = new JSONArray();
			for (String t : TYPES) for (JSONObject x : plans(t)) { if (x.getInt("STATE") == 1) { a.put(x); break; } }
			return r.put("obj", a);
		}
		case "/productCtrl/queryProductList":
			return page(r, plans(p("productType", p)), p);
		case "/productCtrl/querySurpriseEnjoyDetail": {
			JSONObject x = state.plan(p("productId", p));
			if (x == null || !x.has("SHARES")) throw new Fail("产品不存在");
			return r.put("remainingAmount", String.valueOf(x.getInt("SHARES") - x.getInt("SHARES_SOLD"))).put("totalAmount", x.getString("SHARES"))
					.put("giftMarketPrice", x.get("GIFT_PRICE")).put("investAmount", x.get("INVEST_AMOUNT")).put("capacity", x.getString("CAPACITY"))
					.put("colors", x.getJSONArray("COLORS"));
		}
		case "/productCtrl/queryCreditorByCreditorId": {
			JSONObject c = state.seed.getJSONObject("creditors").optJSONObject(p("creditorId", p));
			if (c == null) throw new Fail("债权信息不存在");
			return r.put("obj", c.getJSONObject("obj")).put("loanInfo", c.getJSONObject("loanInfo"));
		}
		case "/productOrderCtrl/queryPurchaseOrderByProductId": {
			List<JSONObject> rows = new ArrayList<>();
			for (User x : state.users.values()) for (JSONObject o : x.purchases) {
				if (o.getString("PLAN_ID").equals(p.get("productId")))
					rows.add(new JSONObject().put("JOIN_TIME", o.getString("START_DATE")).put("REL_NAME", mask(x.mobile)).put("JOIN_MONEY", o.getString("JOIN_MONEY")));
			}
			sort(rows, "JOIN_TIME", true);
			return page(r, rows, p);
		}
		case "/loginDLCtrl/queryNoticeList": {
			List<JSONObject> rows = new ArrayList<>();
			JSONArray a = state.seed.getJSONArray("notices");
			for (int i = a.length() - 1; i >= 0; i--) rows.add(a.getJSONObject(i));
			return page(r, rows, p);
		}
		case "/bankCardManageCtrl/queryBankList":
			return r.put("bankList", state.seed.getJSONArray("banks"));
		case "/payaccountForFengPayCtrl/rechargeNotice":
			// the pay gateway's asynchronous notice (formInfo.noticeUrl): requestId, paid=true
			if (!"true".equals(p.get("paid")) || !markRechargePaid(p("requestId", p))) throw new Fail("订单不存在或未支付");
			return r;
		default:
		}
		if (u == null) {
			if (!known(path)) throw new Fail("接口不存在: " + path);
			throw new Fail(RELOGIN);
		}
		switch (path) {
		// ---- account ----
		case "/loginDLCtrl/sendMobileVerificationCodeForFindBackTradePassword":
			sms(u.mobile, "findBackTradePassword");
			return r;
		case "/loginDLCtrl/findBackTradePassword":
			checkCode("findBackTradePassword", u.mobile, p("verifyCode", p));
			if (p("newPassword", p).isEmpty()) throw new Fail("请输入新交易密码");
			u.tradePassword = p.get("newPassword");
			state.smsCodes.remove("findBackTradePassword:" + u.mobile);
			return r;
		case "/registerCtrl/resetUserLoginPassword":
			if (!u.password.equals(p.get("originalPassword"))) throw new Fail("原密码错误");
			if (p("newPassword", p).length() < 6) throw new Fail("密码至少6位");
			u.password = p.get("newPassword");
			state.sessions.put(sid, "");
			return r;
		case "/loginDLCtrl/updateTradePassword":
			if (!u.tradePassword.equals(p.get("originalPassword"))) throw new Fail("原交易密码错误");
			if (p("newPassword", p).isEmpty()) throw new Fail("请输入新交易密码");
			u.tradePassword = p.get("newPassword");
			return r;
		case "/ttpCtrl/bindIdCard":
			if (!u.idCardNo.isEmpty()) throw new Fail("您已完成实名认证");
			if (p("name", p).isEmpty()) throw new Fail("请输入真实姓名");
			if (!p("idCardNo", p).matches("\\d{17}[\\dXx]")) throw new Fail("身份证号格式不正确");
			u.realName = p.get("name");
			u.idCardNo = p.get("idCardNo").toUpperCase(Locale.ROOT);
			for (JSONObject c : u.bankCards) c.put("name", u.realName);
			return r;
		case "/ttpCtrl/bindBankCard":
			if (u.idCardNo.isEmpty()) throw new Fail("请先实名认证");
			if (p("bankCardNo", p).length() < 12) throw new Fail("银行卡号不正确");
			u.bankCards.add(new JSONObject().put("cardId", state.newId()).put("isdefault", u.bankCards.isEmpty() ? "Y" : "N").put("bank", p("belongedBankCode", p))
					.put("cardNum", p.get("bankCardNo")).put("bankAddress", p("openAccountBankAreaCode", p)).put("name", u.realName));
			return r;
		case "/loginDLCtrl/queryCustBankList":
			return r.put("obj", new JSONArray(u.bankCards.toString()));
		case "/bankCardManageCtrl/addOrUpdate": {
			trade(u, p);
			if (p("bank", p).isEmpty()) throw new Fail("请选择银行");
			if (p("cardNum", p).length() < 12) throw new Fail("银行卡号不正确");
			boolean def = "Y".equals(p.get("isdefault")) || u.bankCards.isEmpty();
			if (def) for (JSONObject c : u.bankCards) c.put("isdefault", "N");
			u.bankCards.add(new JSONObject().put("cardId", state.newId()).put("isdefault", def ? "Y" : "N").put("bank", p.get("bank"))
					.put("cardNum", p.get("cardNum")).put("bankAddress", p("bankAddress", p)).put("name", u.realName));
			return r.put("custBankcardList", new JSONArray(u.bankCards.toString()));
		}
		// ---- money ----
		case "/loginDLCtrl/myAssets": {
			double principal = 0, interest = 0;
			for (JSONObject o : u.purchases) {
				int st = planState(o);
				if (st != 3 && st != 5) { principal += o.getDouble("JOIN_MONEY"); interest += o.getDouble("INCOME_AMOUNT"); }
			}
			return r.put("totalAssets", round(u.usable + u.lock + principal + interest)).put("usableAmount", round(u.usable))
					.put("outstandingPrinciple", round(principal)).put("outstandingInterest", round(interest)).put("lockAmount", round(u.lock));
		}
		case "/payaccountCtrl/showWithdraw": {
			JSONArray banks = new JSONArray();
			for (JSONObject c : u.bankCards) if ("Y".equals(c.optString("isdefault"))) banks.put(c);
			for (JSONObject c : u.bankCards) if (!"Y".equals(c.optString("isdefault"))) banks.put(c);
			return r.put("isAllowedWithdraw", !u.idCardNo.isEmpty() && banks.length() > 0).put("usableAmount", round(u.usable))
					.put("userName", u.realName).put("bankList", banks);
		}
		case "/payaccountCtrl/queryWithdrawFee":
			return r.put("fee", fee(u));
		case "/payaccountCtrl/withdraw": {
			if (u.idCardNo.isEmpty()) throw new Fail("请先实名认证");
			trade(u, p);
			double amount = amount(p.get("withdrawAmount"));
			JSONObject card = null;
			for (JSONObject c : u.bankCards) if (c.getString("cardId").equals(p.get("bankCardId"))) card = c;
			if (card == null) throw new Fail("银行卡不存在");
			if (amount < 0.1) throw new Fail("提现金额至少为0.1元");
			if (amount > u.usable + 1e-9) throw new Fail("提现金额大于可用余额");
			double fee = fee(u);
			if (amount < fee) throw new Fail("提现金额不能小于手续费");
			if (fee == 0) for (JSONObject c : u.coupons) if ("3".equals(c.getString("COUPONS_TYPE")) && "1".equals(state.couponState(c))) { c.put("STATE", "2"); break; }
			u.usable -= amount;
			u.lock += amount;
			u.withdrawals.add(0, new JSONObject().put("CASH_ID", state.newId()).put("CASHSTATUS", "WAITAPPROVED").put("STATUS", "待审核")
					.put("AMOUNT", money(amount)).put("FEE", money(fee)).put("CREATE_DATE", state.time(state.now())).put("CARD_ID", card.getString("cardId")));
			state.trade(u, 4, "提现冻结", "支出", amount, "提现申请");
			state.message(u, "提现申请已提交", "<p>您申请提现" + money(amount) + "元，正在审核。</p>");
			return r;
		}
		case "/payaccountCtrl/cancleWithdraw":
			for (JSONObject w : u.withdrawals) {
				if (w.getString("CASH_ID").equals(p.get("withdrawRecordId"))) {
					if (!"WAITAPPROVED".equals(w.getString("CASHSTATUS"))) throw new Fail("该提现已处理，不能撤销");
					w.put("CASHSTATUS", "CANCELAPPRLY").put("STATUS", "用户撤销");
					u.lock -= w.getDouble("AMOUNT");
					u.usable += w.getDouble("AMOUNT");
					state.trade(u, 9, "提现解冻", "收入", w.getDouble("AMOUNT"), "用户撤销");
					return r;
				}
			}
			throw new Fail("提现记录不存在");
		case "/payaccountForFengPayCtrl/recharge": {
			if (u.idCardNo.isEmpty()) throw new Fail("请先实名认证");
			double amount = amount(p.get("amount"));
			if (amount < 3) throw new Fail("充值金额至少为3元");
			String id = "R" + state.time(state.now()).replaceAll("\\D", "") + state.newId();
			state.recharges.put(id, new JSONObject().put("requestId", id).put("mobile", u.mobile).put("amount", amount).put("status", "pending")
					.put("createDate", state.time(state.now())));
			JSONObject f = new JSONObject().put("requestType", PAY_REQUEST_TYPE).put("requestId", id).put("totalBizType", "BIZ01")
					.put("merchantCode", "YQXQ0001").put("totalPrice", money(amount)).put("passThrough", id).put("goodsDesc", "账户充值")
					.put("userIdIdentity", String.valueOf(u.custId)).put("rePayTimeOut", "30").put("encode", "UTF-8")
					.put("successReturnUrl", SYS_URL + "/payaccountForFengPayCtrl/rechargeReturn?result=success")
					.put("failReturnUrl", SYS_URL + "/payaccountForFengPayCtrl/rechargeReturn?result=fail")
					.put("productId", "RECHARGE").put("productName", "账户充值").put("fund", money(amount)).put("merAcct", u.mobile)
					.put("bizType", "01").put("productNumber", "1").put("noticeUrl", SYS_URL + "/payaccountForFengPayCtrl/rechargeNotice");
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sig = new StringBuilder();
			for (byte b : md.digest((id + f.getString("totalPrice") + f.getString("merchantCode")).getBytes(StandardCharsets.UTF_8))) sig.append(String.format("%02x", b));
			return r.put("formInfo", f.put("signature", sig.toString()));
		}
		case "/payaccountForFengPayCtrl/rechargeCallbackForApp": {
			// what the pay page handed back; the balance moves only when the gateway reported the order paid
			JSONObject order = null;
			for (JSONObject o : state.recharges.values()) if (p("params", p).contains(o.getString("requestId"))) order = o.put("callback", p.get("params"));
			if (order == null) throw new Fail("充值订单不存在");
			if (!"0".equals(new JSONObject(p.get("params")).optString("result")) || !"paid".equals(order.getString("status"))) throw new Fail("充值未完成");
			return r;
		}
		case "/ttpCtrl/queryCustTradeInfo":
			return page(r, u.trades, p);
		case "/loginDLCtrl/queryTradeInfoList": {
			if ("withdraw".equals(p.get("queryType"))) return page(r, u.withdrawals, p);
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : u.trades) if ("1".equals(t.getString("TRAN_TYPE"))) rows.add(t);
			return page(r, rows, p);
		}
		// ---- purchases ----
		case "/productOrderCtrl/showNewbiePurchasePage":
			return r.put("expired", u.expired);
		case "/productOrderCtrl/queryUsableCoupons": {
			JSONObject plan = state.plan(p("productId", p));
			if (plan == null) throw new Fail("产品不存在");
			JSONArray a = new JSONArray();
			for (JSONObject c : u.coupons) {
				if (usable(c, plan, amount(p.get("investAmount")))) {
					a.put(new JSONObject().put("id", Integer.parseInt(c.getString("ID"))).put("couponsType", Integer.parseInt(c.getString("COUPONS_TYPE")))
							.put("state", "1").put("useMeetAmount", c.getString("USE_MEET_AMOUNT")).put("usePlanType", c.getString("USE_PLANTYPE"))
							.put("couponsName", c.getString("COUPONS_NAME")).put("activitiesAmount", Double.parseDouble(c.getString("ACTIVITIES_AMOUNT")))
							.put("taskAction", c.getString("TASK_ACTION")).put("usePlanPeriod", Integer.parseInt(c.getString("USE_PLANPERIOD")))
							.put("startDate", ms(c.getString("START_DATE"))).put("endDate", ms(c.getString("END_DATE"))));
				}
			}
			return r.put("obj", a);
		}
		case "/productOrderCtrl/purchaseProduct":
			return purchase(u, p, r);
		case "/productOrderCtrl/queryPurchaseOrderByCustId": {
			String q = p("queryType", p);
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : u.purchases) {
				int st = planState(o);
				if (q.equals("all") || q.equals("publish") && st <= 2 || q.equals("income") && st == 4 || q.equals("finish") && (st == 3 || st == 5))
					rows.add(State.copy(o).put("STATE", String.valueOf(st)));
			}
			return page(r, rows, p);
		}
		case "/productOrderCtrl/incomingPayments": {
			Calendar c3 = Calendar.getInstance();
			c3.setTime(state.now());
			c3.add(Calendar.MONTH, 3);
			String now = state.time(state.now()), limit = state.time(c3.getTime());
			boolean within = "withinRecentlyThreeMonths".equals(p.get("queryType"));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : u.purchases) {
				int st = planState(o);
				if (st == 3 || st == 5) continue;
				for (JSONObject pay : schedule(o)) {
					String d = pay.getString("END_DATE");
					if (d.compareTo(now) >= 0 && (within == d.compareTo(limit) <= 0)) rows.add(pay);
				}
			}
			sort(rows, "END_DATE", false);
			return page(r, rows, p);
		}
		case "/productOrderCtrl/querySurpriseGuessQuestionsAndAnswers": {
			JSONObject o = own(u, p, "SURPRISE_GUESS");
			JSONObject rates = state.seed.getJSONObject("appendRates");
			boolean end = guessEnded(o);
			r.put("isQuestionEnd", end);
			for (String t : TIERS) {
				r.put("appendRate" + t, String.valueOf(rates.getDouble(t)));
				JSONArray list = new JSONArray();
				JSONArray ids = o.getJSONObject("QUESTIONS").getJSONArray(t);
				for (int i = 0; i < ids.length(); i++) {
					JSONObject q = question(ids.getInt(i));
					list.put(new JSONArray().put(new JSONObject().put("id", q.getInt("id")).put("appendRate", rates.getDouble(t)).put("question", q.getString("question"))
							.put("rightAnswer", end ? q.getString("rightAnswer") : "").put("type", t)));
				}
				r.put("questionList" + t, list);
			}
			return r;
		}
		case "/productOrderCtrl/surpriseGuessAnswerQuestions": {
			JSONObject o = own(u, p, "SURPRISE_GUESS");
			if (o.has("ANSWER")) throw new Fail("您已经答过题了");
			if (guessEnded(o)) throw new Fail("答题有效期已过");
			String t = p("type", p);
			if (!o.getJSONObject("QUESTIONS").has(t)) throw new Fail("题目类型错误");
			JSONArray ids = o.getJSONObject("QUESTIONS").getJSONArray(t), answers = new JSONArray();
			boolean right = true;
			for (int i = 0; i < ids.length(); i++) {
				String a = p("answer" + (i + 1), p);
				if (!a.equals("1") && !a.equals("2")) throw new Fail("请回答全部题目");
				answers.put(a);
				right &= a.equals(question(ids.getInt(i)).getString("rightAnswer"));
			}
			o.put("ANSWER", new JSONObject().put("type", t).put("answers", answers)).put("FLAG", "answered");
			if (right) {
				o.put("AWARD_RATE", String.valueOf(state.seed.getJSONObject("appendRates").getDouble(t)));
				o.put("INCOME_AMOUNT", money(income(o)));
			}
			return r;
		}
		case "/productOrderCtrl/querySurpriseGuessAnswersDetail": {
			JSONObject o = own(u, p, "SURPRISE_GUESS");
			if (!o.has("ANSWER")) throw new Fail("您还没有答题");
			String t = o.getJSONObject("ANSWER").getString("type");
			boolean end = guessEnded(o);
			JSONArray ids = o.getJSONObject("QUESTIONS").getJSONArray(t), qs = new JSONArray(), as = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject q = question(ids.getInt(i));
				qs.put(new JSONObject().put("question", q.getString("question")).put("rightAnswer", end ? q.getString("rightAnswer") : "")
						.put("planId", o.getString("PLAN_ID")).put("appendRate", state.seed.getJSONObject("appendRates").getDouble(t)));
				as.put(new JSONObject().put("answer", o.getJSONObject("ANSWER").getJSONArray("answers").getString(i)));
			}
			return r.put("type", t).put("questions", qs).put("answers", as);
		}
		case "/productOrderCtrl/saveSurpriseEnjoyDeliveryAddress": {
			JSONObject o = own(u, p, "SURPRISE_ENJOY");
			JSONObject a = address(u, p("addressRecordId", p));
			o.put("DELIVERY", new JSONObject().put("REC_NAME", a.getString("receiverName")).put("REC_ADDRESS", a.getString("recAddress"))
					.put("LINK_MOBILE", a.getString("receiverMobile")).put("DELIVER_COMPANY", "").put("POST_ORDER_NO", "").put("ORDER_STATUS", 1));
			o.put("FLAG", "added_address");
			return r;
		}
		case "/productOrderCtrl/querySurpriseEnjoyDeliveryAddress": {
			JSONObject o = own(u, p, "SURPRISE_ENJOY");
			if (!o.has("DELIVERY")) throw new Fail("您还没有填写收货地址");
			return r.put("obj", o.getJSONObject("DELIVERY"));
		}
		// ---- shipping addresses ----
		case "/deliveryAddressManage/show":
			return r.put("obj", new JSONArray(u.addresses.toString()));
		case "/deliveryAddressManage/add":
		case "/deliveryAddressManage/update": {
			boolean add = path.endsWith("add");
			if (add && u.addresses.size() >= 6) throw new Fail("最多只能添加6个收货地址");
			if (p("receiverName", p).isEmpty() || p("recAddress", p).isEmpty()) throw new Fail("请填写完整的收货信息");
			if (!p("receiverMobile", p).matches("1\\d{10}")) throw new Fail("手机号格式不正确");
			JSONObject a = add ? new JSONObject().put("id", state.newId()) : address(u, p.get("id"));
			boolean def = !"1".equals(p.get("isDefault")) || u.addresses.isEmpty() || u.addresses.size() == 1 && !add;
			if (def) for (JSONObject x : u.addresses) x.put("isDefault", "1");
			a.put("isDefault", def ? "0" : "1").put("receiverName", p.get("receiverName")).put("receiverMobile", p.get("receiverMobile")).put("recAddress", p.get("recAddress"));
			if (add) u.addresses.add(a);
			return r.put("obj", new JSONArray(u.addresses.toString()));
		}
		case "/deliveryAddressManage/delete": {
			JSONObject a = address(u, p("id", p));
			u.addresses.remove(a);
			if ("0".equals(a.getString("isDefault")) && !u.addresses.isEmpty()) u.addresses.get(0).put("isDefault", "0");
			return r.put("obj", new JSONArray(u.addresses.toString()));
		}
		// ---- messages ----
		case "/loginDLCtrl/queryMessageList":
			return page(r, u.messages, p);
		case "/loginDLCtrl/readSiteMessage": {
			boolean found = false;
			for (JSONObject m : u.messages) if (m.getString("UID").equals(p.get("messageId"))) { m.put("ISCHECK", "1"); found = true; }
			if (!found) throw new Fail("消息不存在");
			return r.put("unreadAmount", unread(u));
		}
		case "/loginDLCtrl/queryUnreadMessageAmount":
			return r.put("unreadAmount", unread(u));
		// ---- points, coupons, invites ----
		case "/loginDLCtrl/queryCheckedInOrNot":
			return r.put("isCheckedIn", u.checkIns.contains(state.today()));
		case "/points/checkIn":
			return checkIn(u, r);
		case "/points/queryTotalPoints":
			return r.put("totalPoints", String.valueOf(u.points));
		case "/points/pointsDetail":
			return page(r.put("totalPoints", u.points), u.pointLogs, p);
		case "/points/queryPointsShopOrders":
			return page(r, u.shopOrders, p);
		case "/points/share": {
			int n = 0;
			if (u.shares.add(state.today() + ":" + p("mediaType", p))) {
				n = state.seed.getInt("sharePoints");
				state.points(u, n, "分享奖励");
			}
			return r.put("points", String.valueOf(n));
		}
		case "/couponCtrl/show": {
			String want = "used".equals(p.get("queryType")) ? "2" : "expired".equals(p.get("queryType")) ? "3" : "1";
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject c : u.coupons) if (state.couponState(c).equals(want)) rows.add(State.copy(c).put("STATE", want));
			return page(r, rows, p);
		}
		case "/loginDLCtrl/couponExchange": {
			String code = p("code", p).trim().toUpperCase(Locale.ROOT);
			JSONArray t = state.seed.getJSONObject("redeemCodes").optJSONArray(code);
			if (t == null) throw new Fail("兑换码无效");
			if (!u.redeemed.add(code)) throw new Fail("该兑换码已使用");
			for (int i = 0; i < t.length(); i++) state.addCoupon(u, t.getString(i), null);
			state.message(u, "兑换成功", "<p>兑换码" + code + "兑换的优惠券已发放。</p>");
			return r;
		}
		case "/inviteFriendsCtrl/show":
			return page(r, u.invites, p);
		case "/registerCtrl/queryTwoDimensionalCodeDownloadUrl":
			return r.put("fileServerUrl", HOST).put("path", "/images/qr/333333-" + u.inviteCode + ".png")
					.put("inviteLink", SYS_URL + "/registerCtrl/invite?inviteCode=" + u.inviteCode).put("inviteCode", u.inviteCode);
		// ---- points shop ----
		case "/pointsshop/queryMobileTraffic":
			return shop(r, "flow");
		case "/pointsshop/queryMobileFee":
			return shop(r, "telphoneCharge");
		case "/pointsshop/queryGasCard":
			return shop(r, "gas");
		case "/pointsshop/queryPointsValueByProductCode":
			return r.put("points", String.valueOf(product(p("productCode", p), p("exchangeAmount", p)).getInt("points")));
		case "/pointsshop/exchange": {
			JSONObject x = product(p("productCode", p), "");
			if (!p("mobileNo", p).matches("1\\d{10}")) throw new Fail("手机号格式不正确");
			return exchange(u, p, x, x.getString("productName") + " " + p.get("mobileNo"), r);
		}
		case "/pointsshop/exchangeGasCard": {
			JSONObject x = product("", p("amount", p));
			if (p("gasCardNo", p).isEmpty() || p("contactName", p).isEmpty()) throw new Fail("请填写完整的加油卡信息");
			return exchange(u, p, x, "加油卡" + x.getString("productShortName") + " " + p.get("gasCardNo"), r);
		}
		default:
			throw new Fail("接口不存在: " + path);
		}
	}

	// ---- purchase ----------------------------------------------------------------------------

	private JSONObject purchase(User u, Map<String, String> p, JSONObject r) throws Exception {
		if (u.idCardNo.isEmpty()) throw new Fail("请先实名认证");
		JSONObject plan = state.plan(p("productId", p));
		String type = p("productType", p);
		if (plan == null || !plan.getString("PLAN_TYPE").equals(type)) throw new Fail("产品不存在");
		if (plan.getInt("STATE") != 1) throw new Fail("该计划已停止募集");
		trade(u, p);
		if (type.equals("NEWBIE_PLAN") && u.expired) throw new Fail("您已不是新手，不能购买新手计划");
		double amount = amount(p.get("amount"));
		JSONObject coupon = null;
		if (!p("couponsId", p).isEmpty()) {
			for (JSONObject c : u.coupons) if (c.getString("ID").equals(p.get("couponsId"))) coupon = c;
			if (coupon == null) throw new Fail("优惠券不存在");
		}
		double couponCash = coupon != null && "1".equals(coupon.getString("COUPONS_TYPE")) ? Double.parseDouble(coupon.getString("ACTIVITIES_AMOUNT")) : 0;
		double pay = amount - couponCash;
		if (coupon != null && !usable(coupon, plan, pay)) throw new Fail("该优惠券不可用");
		if (type.equals("SURPRISE_ENJOY")) {
			if (plan.getInt("SHARES") - plan.getInt("SHARES_SOLD") < 1) throw new Fail("该礼品已抢完");
			if (Math.abs(amount - plan.getDouble("INVEST_AMOUNT")) > 1e-9) throw new Fail("投资金额应为" + money(plan.getDouble("INVEST_AMOUNT")) + "元");
			boolean ok = false;
			for (int i = 0; i < plan.getJSONArray("COLORS").length(); i++) ok |= plan.getJSONArray("COLORS").getString(i).equals(p.get("color"));
			if (!ok) throw new Fail("请选择颜色");
		} else {
			int min = type.equals("ICE_CREAM_PLAN") ? 1000 : 100;
			if (pay < min) throw new Fail("购买金额至少为" + min + "元");
		}
		if (amount > plan.getDouble("RESIDUE_AMOUNT") + 1e-9) throw new Fail("投资金额大于剩余金额");
		if (pay > u.usable + 1e-9) throw new Fail("可用余额不足，请先充值");
		u.usable -= pay;
		if (coupon != null) coupon.put("STATE", "2");
		state.setSold(plan, plan.getDouble("SOLD") + amount);
		Calendar c = Calendar.getInstance();
		c.setTime(state.now());
		String start = state.time(c.getTime());
		c.add(type.equals("NEWBIE_PLAN") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, plan.getInt("PERIOD"));
		JSONObject o = new JSONObject().put("ID", state.newId()).put("PLAN_ID", plan.getString("ID")).put("PLAN_NAME", plan.getString("PLAN_NAME"))
				.put("PLAN_TYPE", type).put("START_DATE", start).put("END_TIME", state.time(c.getTime())).put("JOIN_MONEY", money(amount))
				.put("PAID_MONEY", money(pay)).put("INTEREST_YEAR", plan.getString("INTEREST_YEAR")).put("FLOAT_RATE", plan.getString("FLOAT_RATE"))
				.put("AWARD_RATE", "0").put("RATE_COUPON", coupon != null && "2".equals(coupon.getString("COUPONS_TYPE")) ? coupon.getString("ACTIVITIES_AMOUNT") : "0")
				.put("PERIOD", plan.getString("PERIOD")).put("PAYOFF_TYPE", plan.getString("PAYOFF_TYPE")).put("COLOR", p("color", p))
				.put("FLAG", type.equals("SURPRISE_GUESS") ? "not_answered" : type.equals("SURPRISE_ENJOY") ? "not_added_address" : "");
		o.put("INCOME_AMOUNT", money(income(o)));
		if (type.equals("SURPRISE_GUESS")) {
			JSONArray qs = state.seed.getJSONArray("questions");
			int k = Integer.parseInt(o.getString("ID"));
			JSONObject set = new JSONObject();
			for (int t = 0, n = 0; t < 3; t++) {
				JSONArray ids = new JSONArray();
				for (int i = 0; i <= t; i++, n++) ids.put(qs.getJSONObject((k + n) % qs.length()).getInt("id"));
				set.put(TIERS[t], ids);
			}
			o.put("QUESTIONS", set);
		}
		u.purchases.add(0, o);
		if (type.equals("NEWBIE_PLAN")) u.expired = true;
		state.trade(u, 3, "投资冻结", "支出", pay, plan.getString("PLAN_NAME"));
		int points = (int) (amount / 100);
		if (points > 0) state.points(u, points, "投资奖励");
		state.message(u, "投资成功", "<p>您已成功投资" + plan.getString("PLAN_NAME") + " " + money(amount) + "元。</p>");
		return r.put("purchaseRecordId", o.getString("ID")).put("purchaseObtainPoints", points + "积分").put("progress", plan.getString("PROGRESS"));
	}

	private boolean usable(JSONObject c, JSONObject plan, double pay) throws Exception {
		String type = c.getString("COUPONS_TYPE");
		int months = plan.getString("PLAN_TYPE").equals("NEWBIE_PLAN") ? 0 : plan.getInt("PERIOD");
		return "1".equals(state.couponState(c)) && (type.equals("1") || type.equals("2")) && pay + 1e-9 >= Double.parseDouble(c.getString("USE_MEET_AMOUNT"))
				&& ("," + c.getString("USE_PLANTYPE") + ",").contains("," + plan.getString("PLAN_TYPE") + ",")
				&& months >= Integer.parseInt(c.getString("USE_PLANPERIOD"));
	}

	/** amount x (INTEREST_YEAR + FLOAT_RATE + RATE_COUPON + AWARD_RATE) x PERIOD / (365 days or 12 months) */
	private double income(JSONObject o) throws Exception {
		double rate = o.getDouble("INTEREST_YEAR") + o.getDouble("FLOAT_RATE") + o.getDouble("RATE_COUPON") + o.getDouble("AWARD_RATE");
		return round(o.getDouble("JOIN_MONEY") * rate * o.getInt("PERIOD") / ("NEWBIE_PLAN".equals(o.getString("PLAN_TYPE")) ? 365 : 12));
	}

	/** Repayment rows: one at maturity (PAYOFF_TYPE 3 and newbie), else monthly (2: interest, principal last; 1: equal parts). */
	private List<JSONObject> schedule(JSONObject o) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		double principal = o.getDouble("JOIN_MONEY"), interest = o.getDouble("INCOME_AMOUNT");
		int n = "3".equals(o.getString("PAYOFF_TYPE")) || "NEWBIE_PLAN".equals(o.getString("PLAN_TYPE")) ? 1 : o.getInt("PERIOD");
		Calendar c = Calendar.getInstance();
		c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("START_DATE")));
		for (int i = 1; i <= n; i++) {
			String date;
			if (n == 1) date = o.getString("END_TIME");
			else { c.add(Calendar.MONTH, 1); date = state.time(c.getTime()); }
			double amt = "1".equals(o.getString("PAYOFF_TYPE")) && n > 1 ? (principal + interest) / n : interest / n + (i == n ? principal : 0);
			rows.add(new JSONObject().put("END_DATE", date).put("REMARK", "第" + i + "/" + n + "期").put("PLAN_NAME", o.getString("PLAN_NAME")).put("RETURN_AMOUNT", money(amt)));
		}
		return rows;
	}

	private int planState(JSONObject o) throws Exception {
		JSONObject plan = state.plan(o.getString("PLAN_ID"));
		return plan == null ? 5 : plan.getInt("STATE");
	}

	/** The answer window closes (and right answers show) once the plan is repaying, closed or failed. */
	private boolean guessEnded(JSONObject o) throws Exception {
		return planState(o) >= 3;
	}

	private JSONObject own(User u, Map<String, String> p, String type) throws Exception {
		for (JSONObject o : u.purchases) if (o.getString("ID").equals(p.get("purchaseRecordId")) && o.getString("PLAN_TYPE").equals(type)) return o;
		throw new Fail("投资记录不存在");
	}

	private JSONObject question(int id) throws Exception {
		JSONArray qs = state.seed.getJSONArray("questions");
		for (int i = 0; i < qs.length(); i++) if (qs.getJSONObject(i).getInt("id") == id) return qs.getJSONObject(i);
		throw new Fail("题目不存在");
	}

	// ---- points ------------------------------------------------------------------------------

	private JSONObject checkIn(User u, JSONObject r) throws Exception {
		String today = state.today();
		if (u.checkIns.contains(today)) throw new Fail("今天已经签到过了");
		u.checkIns.add(today);
		int add = state.seed.getInt("checkInPoints");
		state.points(u, add, "每日签到");
		int days = 0;
		Calendar c = Calendar.getInstance();
		c.setTime(state.now());
		String month = today.substring(0, 7);
		while (state.time(c.getTime()).startsWith(month) && u.checkIns.contains(state.time(c.getTime()).substring(0, 10))) {
			days++;
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
		JSONArray rules = state.seed.getJSONArray("checkInRules"), awards = new JSONArray();
		for (int i = 0; i < rules.length(); i++) {
			JSONObject rule = rules.getJSONObject(i);
			if (days >= rule.getInt("signIn") && u.awards.add(month + ":" + i)) {
				state.addCoupon(u, "checkIn", (double) rule.getInt("couponsAmount"));
				state.message(u, "签到奖励", "<p>连续签到" + rule.getInt("signIn") + "天，获得" + rule.getInt("couponsAmount") + "元现金券。</p>");
			}
			if (u.awards.contains(month + ":" + i)) awards.put(i);
		}
		return r.put("totalPoints", String.valueOf(u.points)).put("todayCheckInObtainPoints", add).put("successiveCheckInDays", days)
				.put("inviteCode", u.inviteCode).put("checkInRules", rules).put("awardList", awards);
	}

	private JSONObject shop(JSONObject r, String kind) throws Exception {
		JSONObject s = state.seed.getJSONObject("shop").getJSONObject(kind);
		for (String k : new String[] {"yiDong", "lianTong", "dianXin", "gasCard"}) if (s.has(k)) r.put(k, s.getJSONArray(k));
		return r;
	}

	/** A shop product by code (gas cards: by code and face value productName, or face value alone). */
	private JSONObject product(String code, String amount) throws Exception {
		JSONObject shop = state.seed.getJSONObject("shop");
		for (String kind : new String[] {"flow", "telphoneCharge", "gas"}) {
			JSONObject s = shop.getJSONObject(kind);
			for (String k : new String[] {"yiDong", "lianTong", "dianXin", "gasCard"}) {
				JSONArray a = s.optJSONArray(k);
				for (int i = 0; a != null && i < a.length(); i++) {
					JSONObject x = a.getJSONObject(i);
					if ((code.isEmpty() || x.getString("productCode").equals(code)) && (amount.isEmpty() || x.getString("productName").equals(amount))) return x;
				}
			}
		}
		throw new Fail("商品不存在");
	}

	private JSONObject exchange(User u, Map<String, String> p, JSONObject x, String name, JSONObject r) throws Exception {
		trade(u, p);
		int cost = x.getInt("points");
		if (u.points < cost) throw new Fail("积分不足");
		state.points(u, -cost, "积分兑换");
		u.shopOrders.add(0, new JSONObject().put("ID", state.newId()).put("PRODUCT_NAME", name).put("STATUS", "兑换成功").put("CREATE_DATE", state.time(state.now())));
		return r;
	}

	// ---- small helpers -----------------------------------------------------------------------

	private void sms(String mobile, String type) {
		String code = String.format("%06d", random.nextInt(1000000));
		state.smsCodes.put(type + ":" + mobile, code);
		// The code is not sent as a text message; it is only printed to standard output.
		System.out.println("[backend] SMS " + type + " " + mobile + ": " + code);
	}

	private void checkCode(String type, String mobile, String code) throws Fail {
		if (code.isEmpty() || !code.equals(state.smsCode(mobile, type))) throw new Fail("验证码错误");
	}

	private void trade(User u, Map<String, String> p) throws Fail {
		if (!u.tradePassword.equals(p.get("tradePassword"))) throw new Fail("交易密码错误");
	}

	private double fee(User u) throws Exception {
		for (JSONObject c : u.coupons) if ("3".equals(c.getString("COUPONS_TYPE")) && "1".equals(state.couponState(c))) return 0;
		return 2.0;
	}

	private JSONObject address(User u, String id) throws Exception {
		for (JSONObject a : u.addresses) if (a.getString("id").equals(id)) return a;
		throw new Fail("收货地址不存在");
	}

	private int unread(User u) {
		int n = 0;
		for (JSONObject m : u.messages) if ("0".equals(m.optString("ISCHECK"))) n++;
		return n;
	}

	private List<JSONObject> plans(String type) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : state.plans) if (x.getString("PLAN_TYPE").equals(type)) l.add(x);
		sort(l, "PUBLIC_DATE", true);
		sort(l, "STATE", false);
		return l;
	}

	private User byInviteCode(String code) {
		for (User x : state.users.values()) if (x.inviteCode.equalsIgnoreCase(code == null ? "" : code.trim())) return x;
		return null;
	}

	private JSONObject cust(User x) throws Exception {
		return new JSONObject().put("custId", x.custId).put("loginName", x.mobile).put("userName", x.realName).put("userEmail", x.email)
				.put("userMobile", x.mobile).put("userType", "1").put("userStatus", "1").put("invitationCode", x.inviteCode);
	}

	private JSONObject page(JSONObject r, List<JSONObject> rows, Map<String, String> p) throws Exception {
		int no = Math.max(1, (int) amount(p.get("pageNo"))), size = 10, total = rows.size();
		JSONArray a = new JSONArray();
		for (int i = (no - 1) * size; i < Math.min(total, no * size); i++) a.put(rows.get(i));
		return r.put("pageInfo", new JSONObject().put("currentPageNo", no).put("totalResult", total).put("totalPage", Math.max(1, (total + size - 1) / size))
				.put("pageSize", size).put("searchResult", a));
	}

	/** Stable sort of rows by the text of one key. */
	private static void sort(List<JSONObject> rows, final String key, final boolean desc) {
		rows.sort(new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return (desc ? -1 : 1) * a.optString(key).compareTo(b.optString(key));
			}
		});
	}

	private String typeName(String type) {
		String[] names = {"新手计划", "惊喜竞猜", "冰淇淋计划", "惊喜享"};
		for (int i = 0; i < TYPES.length; i++) if (TYPES[i].equals(type)) return names[i] + "服务协议";
		return null;
	}

	/** An HTML page from seed "pages" [title, body]; extra text goes on top. */
	private byte[] page(String name, String extra) throws Exception {
		JSONArray pg = state.seed.getJSONObject("pages").optJSONArray(name == null ? "" : name);
		String title = pg == null ? "页面不存在" : pg.getString(0), body = pg == null ? "" : pg.getString(1);
		if (extra != null) title = name.equals("serviceAgreement") ? extra : title + "（" + extra + "）";
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
				+ body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** A solid 16x16 PNG; the colour is the name's leading 6 hex digits, else taken from its hash. */
	private static byte[] png(String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		// Every image is a plain 16x16 block of one colour rather than real artwork.
		int rgb = name.matches("[0-9a-fA-F]{6}-.*") ? Integer.parseInt(name.substring(0, 6), 16) : path.hashCode() & 0xffffff;
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		for (int y = 0; y < 16; y++) {
			raw.write(0);
			for (int x = 0; x < 16; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream d = new DeflaterOutputStream(z);
		d.write(raw.toByteArray());
		d.close();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream o = new DataOutputStream(out);
		o.writeInt(data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		o.write(t);
		o.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		o.writeInt((int) crc.getValue());
	}

	private static boolean known(String path) {
		return path.matches("/(loginDLCtrl|registerCtrl|ttpCtrl|payaccountCtrl|payaccountForFengPayCtrl|productCtrl|productOrderCtrl|points|pointsshop"
				+ "|couponCtrl|inviteFriendsCtrl|deliveryAddressManage|bankCardManageCtrl)/\\w+");
	}

	private static String mask(String mobile) {
		return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	private static String p(String key, Map<String, String> p) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	static double amount(String s) throws Fail {
		try {
			return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			throw new Fail("金额格式不正确");
		}
	}

	static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	static String money(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	private long ms(String time) throws Exception {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
	}

	private static void parse(String s, Map<String, String> p) throws Exception {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	private static void xor(byte[] b) {
		for (int i = 0; i < b.length; i++) b[i] ^= 'c';
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body, boolean secure) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if (secure) {
			ex.getResponseHeaders().set("User-Secure", "true");
			xor(body);
		}
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
