/*
 * Copies server JSON into model objects: each static fill method takes one model and one
 * JSONObject and writes values straight into that model's fields, returning nothing. Values are
 * read with the opt getters of org.json, so a missing key gives an empty string, 0, false or NaN
 * instead of an exception. Timestamp strings are parsed with dateTimeFormat and shown through
 * dateFormat as year-month-day, with a fallback text where that fails. The fill methods do not
 * depend on one another and need no call order.
 */
package com.selrerix.yqxq.api;

import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.model.Creditor;
import com.selrerix.yqxq.model.GuessQuestions;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.Integral;
import com.selrerix.yqxq.model.InviteRecord;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.model.MessageNotice;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.Payment;
import com.selrerix.yqxq.model.Point;
import com.selrerix.yqxq.model.PointsShopProductInfo;
import com.selrerix.yqxq.model.Purchase;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.RechargeFengfu;
import com.selrerix.yqxq.model.TradeHistory;
import com.selrerix.yqxq.model.WithDraw;
import com.selrerix.yqxq.model.WithDrawHistory;
import com.selrerix.yqxq.util.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 将business层的实体填充json值
 */
public class ModelJsonMapper {
	/**
	 * Input pattern for server timestamps, with hh as the 12-hour field; output goes through
	 * dateFormat, so every reformatted date loses its time part.
	 */
	static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shared by all fill methods. The ones with a "-" fallback set it to null before parsing so
	 * they can detect a failed parse. The methods that parse dates are synchronized, as loaders on
	 * several threads fill their rows at once and the two formats and this field are shared.
	 */
	static Date parsedDate = null;

	/**
	 * Copies the logged-in customer's profile; a missing custId becomes 0 and missing text fields
	 * become empty strings.
	 */
	public static void fillLoginCustInfo(LoginCustInfo loginCustInfo,
			JSONObject jObject) {
		loginCustInfo.custId = jObject.optInt("custId");
		loginCustInfo.loginName = jObject.optString("loginName");
		loginCustInfo.userName = jObject.optString("userName");
		loginCustInfo.userEmail = jObject.optString("userEmail");
		loginCustInfo.userMobile = jObject.optString("userMobile");
		loginCustInfo.userType = jObject.optString("userType");
		loginCustInfo.userStatus = jObject.optString("userStatus");
		loginCustInfo.invitationCode = jObject.optString("invitationCode");
		loginCustInfo.loginName=jObject.optString("loginName");
	}
	public static synchronized void fillIceCreamPlan(IceCreamPlan iceCreamPlan,
			JSONObject jObject) {
		iceCreamPlan.id = jObject.optString("ID");
		iceCreamPlan.planName = jObject.optString("PLAN_NAME");
		iceCreamPlan.planTotal = jObject.optString("PLAN_AMOUNT");
		iceCreamPlan.planRate = jObject.optString("INTEREST_YEAR");
		// optString already returns "" for a missing key, so both a missing and an empty rate are
		// stored as "0" and the field never holds an empty string; FLOAT_RATE and bidPro follow
		// the same rule.
		if(iceCreamPlan.planRate==null || "".equals(iceCreamPlan.planRate)){
			iceCreamPlan.planRate="0";
		}
		
		iceCreamPlan.FLOAT_RATE = jObject.optString("FLOAT_RATE");
		if(iceCreamPlan.FLOAT_RATE==null || "".equals(iceCreamPlan.FLOAT_RATE)){
			iceCreamPlan.FLOAT_RATE="0";
		}
		
		iceCreamPlan.periodLock = jObject.optString("PERIOD");
		iceCreamPlan.bidPro = jObject.optString("PROGRESS");
		if(iceCreamPlan.bidPro==null || "".equals(iceCreamPlan.bidPro)){
			iceCreamPlan.bidPro="0";
		}
		parsedDate = null;
		try {
			parsedDate = dateTimeFormat.parse(jObject.optString("PUBLIC_DATE"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A missing PUBLIC_DATE is parsed as "", which throws ParseException, so it also ends up
		// as "-".
		iceCreamPlan.public_date = parsedDate != null ? dateFormat.format(parsedDate) : "-";
		iceCreamPlan.END_S_TIME = jObject.optString("END_S_TIME");
		iceCreamPlan.pAmount = jObject.optString("P_AMOUNT");
		iceCreamPlan.pjAmount = jObject.optString("PJ_AMOUNT");
		iceCreamPlan.productAbstract = jObject.optString("PRODUCT_ABSTRACT");
		// A missing or non-numeric STATE reads as 0.
		iceCreamPlan.STATE = jObject.optInt("STATE");
		// Appending "" does not change a String; LEFT_AMOUNT and RESIDUE_AMOUNT both end up
		// holding the RESIDUE_AMOUNT value.
		iceCreamPlan.LEFT_AMOUNT= jObject.optString("RESIDUE_AMOUNT")+"";
		iceCreamPlan.PLAN_TYPE = jObject.optString("PLAN_TYPE");
		iceCreamPlan.CREDITOR_TYPE = jObject.optString("CREDITOR_TYPE");
		iceCreamPlan.CREDITOR_ID = jObject.optString("CREDITOR_ID");
		iceCreamPlan.INVEST_RANGE = jObject.optString("INVEST_RANGE");
		iceCreamPlan.PAYOFF_TYPE = jObject.optString("PAYOFF_TYPE");
		iceCreamPlan.EXIT_WAY = jObject.optString("EXIT_WAY")+"";
		iceCreamPlan.JOIN_RATE = jObject.optString("JOIN_RATE")+"";
		iceCreamPlan.MANGE_RATE = jObject.optString("MANGE_RATE")+"";
		iceCreamPlan.EXIT_RATE = jObject.optString("EXIT_RATE")+"";
		iceCreamPlan.SERVICE_AGREE_NAME = jObject.optString("SERVICE_AGREE_NAME")+"";
		iceCreamPlan.SERVICE_AGREE_URL = jObject.optString("SERVICE_AGREE_URL")+"";
		iceCreamPlan.FLOW_CONTROL = jObject.optString("FLOW_CONTROL")+"";
		iceCreamPlan.PERCOUNT = jObject.optString("PERCOUNT");
		iceCreamPlan.PRODUCT_NAME = jObject.optString("PRODUCT_NAME");
		iceCreamPlan.MEET_AMOUNT = jObject.optString("MEET_AMOUNT");
		iceCreamPlan.RESIDUE_AMOUNT = jObject.optString("RESIDUE_AMOUNT");
	}
	/**
	 * PUB_DATE gets the same treatment as PUBLIC_DATE in fillIceCreamPlan: only its date part is
	 * kept, or "-" when it is missing or malformed.
	 */
	public static synchronized void fillMessageNotice(MessageNotice messageNotice,
			JSONObject jObject) {
		messageNotice.ISCHECK = jObject.optString("ISCHECK");
		messageNotice.CONTENT = jObject.optString("CONTENT");
		messageNotice.UID = jObject.optString("UID");
		messageNotice.ITEM_NAME = jObject.optString("ITEM_NAME");
		messageNotice.TITLE = jObject.optString("TITLE");
		parsedDate = null;
		try {
			parsedDate = dateTimeFormat.parse(jObject.optString("PUB_DATE"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(parsedDate!=null){
			messageNotice.PUB_DATE = dateFormat.format(parsedDate);
		}else{
			messageNotice.PUB_DATE = "-";
		}
	}
	/**
	 * JOIN_TIME is copied as the raw string, not reformatted.
	 */
	public static void fillPurchase(Purchase purchase,
			JSONObject jObject) {
		purchase.JOIN_TIME = jObject.optString("JOIN_TIME");
		purchase.REL_NAME = jObject.optString("REL_NAME");
		purchase.JOIN_MONEY = jObject.optString("JOIN_MONEY");
	}
	public static synchronized void fillPurchaseCust(PurchaseCust purchaseCust,
			JSONObject jObject) {
		purchaseCust.ID = jObject.optString("ID");
		purchaseCust.FLAG = jObject.optString("FLAG");
		purchaseCust.INCOME_AMOUNT = jObject.optString("INCOME_AMOUNT");
		purchaseCust.PLAN_NAME = jObject.optString("PLAN_NAME");
		// An empty START_DATE shows "--:--" instead of the "-" used elsewhere. parsedDate is not
		// reset first, and a ParseException skips the assignment, so a malformed non-empty date
		// leaves START_DATE as it already was on the object.
		String startDate = jObject.optString("START_DATE");
		if(startDate!=null && !"".equals(startDate)){
			try {
				parsedDate = dateTimeFormat.parse(startDate);
				purchaseCust.START_DATE = dateFormat.format(parsedDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			purchaseCust.START_DATE = "--:--";
		}
		
		purchaseCust.JOIN_MONEY = jObject.optString("JOIN_MONEY");
		purchaseCust.PLAN_RATE = jObject.optString("INTEREST_YEAR");
		purchaseCust.FLOAT_RATE = jObject.optString("FLOAT_RATE");
		purchaseCust.AWARD_RATE = jObject.optString("AWARD_RATE");
		purchaseCust.RATE_COUPON = jObject.optString("RATE_COUPON");
		purchaseCust.END_TIME = jObject.optString("END_TIME");
		purchaseCust.PERIOD_LOCK = jObject.optString("PERIOD");
		purchaseCust.PLAN_TYPE=jObject.optString("PLAN_TYPE");
		// Status codes map to display labels: "1" and "2" to 募集中, "3" to 流标, "4" to 还款中, "5" to
		// 已完成. Any other code, including a missing one (""), leaves STATE unchanged.
		String status = jObject.optString("STATE");
		if(status.equals("1")){
			purchaseCust.STATE = "募集中";
		}if(status.equals("2")){
			purchaseCust.STATE = "募集中";
		}else if(status.equals("3")){
			purchaseCust.STATE = "流标";
		}else if(status.equals("4")){
			purchaseCust.STATE = "还款中";
		}else if(status.equals("5")){
			purchaseCust.STATE = "已完成";
		}
		
	}

	public static void fillPayment(Payment payment,
			JSONObject jObject) {
		// Key names differ from field names here: number comes from REMARK, name from PLAN_NAME
		// and money from RETURN_AMOUNT.
		payment.date = jObject.optString("END_DATE");
		payment.number = jObject.optString("REMARK");
		payment.name = jObject.optString("PLAN_NAME");
		payment.money = jObject.optString("RETURN_AMOUNT");
	}

	/**
	 * Copies every field of a recharge request exactly as the server sent it, signature included;
	 * no value is checked or converted.
	 */
	public static void fillRechargeFengfu(RechargeFengfu rf,
			JSONObject jObject) {
		rf.requestType = jObject.optString("requestType");
		rf.requestId = jObject.optString("requestId");
		rf.totalBizType = jObject.optString("totalBizType");
		rf.merchantCode = jObject.optString("merchantCode");
		rf.totalPrice = jObject.optString("totalPrice");
		rf.passThrough = jObject.optString("passThrough");
		rf.goodsDesc = jObject.optString("goodsDesc");
		rf.userIdIdentity = jObject.optString("userIdIdentity");
		rf.rePayTimeOut = jObject.optString("rePayTimeOut");
		rf.encode = jObject.optString("encode");
		rf.successReturnUrl = jObject.optString("successReturnUrl");
		rf.failReturnUrl = jObject.optString("failReturnUrl");
		rf.signature = jObject.optString("signature");
		rf.productId = jObject.optString("productId");
		rf.productName = jObject.optString("productName");
		rf.fund = jObject.optString("fund");
		rf.merAcct = jObject.optString("merAcct");
		rf.bizType = jObject.optString("bizType");
		rf.productNumber = jObject.optString("productNumber");
		rf.noticeUrl = jObject.optString("noticeUrl");
	}
	/**
	 * money comes from TRAN_AMT, and TRAN_DATE is kept as the raw string.
	 */
	public static void fillTradeHistory(TradeHistory rf,
			JSONObject jObject) {
		rf.TRAN_DATE = jObject.optString("TRAN_DATE");
		rf.TRAN_TYPE = jObject.optString("TRAN_TYPE");
		rf.ITEM_NAME = jObject.optString("ITEM_NAME");
		rf.PAYTYPE = jObject.optString("PAYTYPE");
		rf.money = jObject.optString("TRAN_AMT");
		rf.MEMO = jObject.optString("MEMO");
	}
	/**
	 * id comes from CASH_ID.
	 */
	public static void fillWithDrawHistory(WithDrawHistory rf,
			JSONObject jObject) {
		rf.id = jObject.optString("CASH_ID");
		rf.CASHSTATUS = jObject.optString("CASHSTATUS");
		rf.STATUS = jObject.optString("STATUS");
		rf.AMOUNT = jObject.optString("AMOUNT");
		rf.CREATE_DATE = jObject.optString("CREATE_DATE");
	}

	public static synchronized void fillConPon(ConPon rf,
			JSONObject jObject) {
		Date endDate = null;
		parsedDate = null;
		try {
			// Both dates are parsed in one try block. If START_DATE fails, END_DATE is never
			// parsed, so endDate stays null and both fields show "-".
			parsedDate = dateTimeFormat.parse(jObject.optString("START_DATE"));
			endDate = dateTimeFormat.parse(jObject.optString("END_DATE"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String couponsType = jObject.optString("COUPONS_TYPE");
		// An empty or missing COUPONS_TYPE gives 0; a non-numeric one throws
		// NumberFormatException, which is not caught here.
		if(couponsType!=null && !"".equals(couponsType)){
			rf.couponsType = Integer.parseInt(couponsType);
		}else{
			rf.couponsType=0;
		}
		rf.STATE = jObject.optString("STATE");

		rf.USE_MEET_AMOUNT = jObject.optString("USE_MEET_AMOUNT");
		rf.USE_PLANTYPE = jObject.optString("USE_PLANTYPE");
		rf.COUPONS_NAME = jObject.optString("COUPONS_NAME");
		rf.ACTIVITIES_AMOUNT = jObject.optString("ACTIVITIES_AMOUNT");
		rf.USE_PLANPERIOD = jObject.optString("USE_PLANPERIOD");
		rf.TASK_ACTION = jObject.optString("TASK_ACTION");
		if(parsedDate!=null){
			rf.START_DATE = dateFormat.format(parsedDate);
		}else{
			rf.START_DATE="-";
		}
		if(endDate!=null){
			rf.END_DATE = dateFormat.format(endDate);
		}else{
			rf.END_DATE="-";
		}
	}

	/**
	 * Fills the same ConPon fields from camelCase keys, where dates arrive as epoch milliseconds
	 * and amounts as JSON numbers, so no date-string parsing is needed.
	 */
	public static synchronized void fillConPonNumeric(ConPon rf,
			JSONObject jObject) {
		rf.ID = jObject.optInt("id");
		rf.couponsType = jObject.optInt("couponsType");
		rf.STATE = jObject.optString("state");

		rf.USE_MEET_AMOUNT = jObject.optString("useMeetAmount");
		rf.USE_PLANTYPE = jObject.optString("usePlanType");
		rf.COUPONS_NAME = jObject.optString("couponsName");
		// optDouble turns a missing activitiesAmount into NaN, stored as "NaN"; a value of 50 is
		// stored as "50.0".
		rf.ACTIVITIES_AMOUNT = jObject.optDouble("activitiesAmount")+"";
		rf.TASK_ACTION = jObject.optString("taskAction");
		rf.USE_PLANPERIOD = jObject.optInt("usePlanPeriod")+"";
		
		// A missing startDate reads as 0 milliseconds and is formatted as the epoch date in the
		// device time zone, not as "-"; endDate behaves the same way.
		Date sDate=new Date(jObject.optLong("startDate"));
		if(sDate!=null){
			rf.START_DATE = dateFormat.format(sDate);
		}else{
			rf.START_DATE="-";
		}
		Date eDate=new Date(jObject.optLong("endDate"));
		if(eDate!=null){
			rf.END_DATE = dateFormat.format(eDate);
		}else{
			rf.END_DATE="-";
		}
	}
	/**
	 * Only the date part of CREATE_DATE is kept in inviteDate, and money holds AWARD_AMOUNT.
	 */
	public static synchronized void fillInviteRecord(InviteRecord rf,
			JSONObject jObject) {
		parsedDate = null;
		try {
			parsedDate = dateTimeFormat.parse(jObject.optString("CREATE_DATE"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(parsedDate!=null){
			rf.inviteDate = dateFormat.format(parsedDate);
		}else{
			rf.inviteDate = "-";
		}
		rf.USER_NAME = jObject.optString("USER_NAME");
		rf.money = jObject.optString("AWARD_AMOUNT");
	}

	public static synchronized void fillIntegral(Integral rf,
			JSONObject jObject) {
		// POINTS carries a leading sign character that is split off: "+50" gives IN_OUT "+" and
		// integral "50", and "-20" gives "-" and "20". Any first character other than "+" counts
		// as "-". At least one character is required, as substring(0, 1) on "" throws.
		String temp = jObject.optString("POINTS");
		if(temp.substring(0, 1).equals("+")){
			rf.IN_OUT = "+";
		}else{
			rf.IN_OUT = "-";
		}
		rf.integral = temp.substring(1, temp.length());
		rf.reason = jObject.optString("OBTAIN_WAYS");
		parsedDate = null;
		try {
			parsedDate = dateTimeFormat.parse(jObject.optString("CREATE_DATE"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		rf.date = parsedDate != null ? dateFormat.format(parsedDate) : "-";
	}

	/**
	 * CREATE_DATE is copied as the raw string, not reformatted.
	 */
	public static void fillPoint(Point rf,
			JSONObject jObject) {
		rf.PRODUCT_NAME = jObject.optString("PRODUCT_NAME");
		rf.STATUS = jObject.optString("STATUS");
		rf.id = jObject.optString("ID");
		rf.CREATE_DATE = jObject.optString("CREATE_DATE");
	}

	/**
	 * descInfo is taken from companyAddress; the other fields come from keys with matching names.
	 */
	public static void fillCreditor(Creditor cb,
			JSONObject jObject) {
		cb.userId = jObject.optString("userId");
		cb.relName = jObject.optString("relName");
		cb.age = jObject.optString("age");
		cb.industry = jObject.optString("industry");
		cb.descInfo = jObject.optString("companyAddress");
		cb.job = jObject.optString("job");
		cb.education = jObject.optString("education");
		cb.marriage = jObject.optString("marriage");

		cb.houseProperty = jObject.optString("houseProperty");
		cb.houseLoan = jObject.optString("houseLoan");
		cb.carProperty= jObject.optString("carProperty");
		cb.carLoan = jObject.optString("carLoan");
	}

	/**
	 * Sets only the loan fields, which fillCreditor never touches, so both can fill the same
	 * Creditor from separate JSON objects; loanDese comes from loanDesc.
	 */
	public static void fillCreditorLoan(Creditor cb,
			JSONObject jObject) {
		cb.loanDese = jObject.optString("loanDesc");
		cb.loanUse= jObject.optString("loanUse");
		cb.loanSource = jObject.optString("loanSource");
		cb.loanSource2 = jObject.optString("loanSource2");
	}

	/**
	 * A missing isAllowedWithdraw reads as false. usableAmount goes through
	 * NumberUtils.formatAmount, which receives NaN when the key is missing.
	 */
	public static void fillWithDraw(WithDraw withDraw, JSONObject jsonObject) {
		withDraw.isAllowedWithdraw = jsonObject.optBoolean("isAllowedWithdraw");
		withDraw.usableAmount = NumberUtils.formatAmount(jsonObject.optDouble("usableAmount"));
		withDraw.userName = jsonObject.optString("userName");
	}

	/**
	 * id comes from cardId and bankName from bank.
	 */
	public static void fillBank(Bank bank, JSONObject jsonObject) {
		bank.id = jsonObject.optString("cardId");
		bank.isdefault = jsonObject.optString("isdefault");
		bank.bankName = jsonObject.optString("bank");
		bank.cardNum = jsonObject.optString("cardNum");
		bank.name = jsonObject.optString("name");
	}
	/**
	 * id and appendRate are stored as strings: id 3 gives "3", appendRate 0.5 gives "0.5", and a
	 * missing appendRate gives "NaN".
	 */
	public static void fillGuessQuestions(GuessQuestions gq, JSONObject jsonObject) {
		gq.id = jsonObject.optInt("id")+"";
		gq.appendRate = jsonObject.optDouble("appendRate")+"";
		gq.question = jsonObject.optString("question");
		gq.rightAnswer = jsonObject.optString("rightAnswer");
		gq.type = jsonObject.optString("type");
		if(gq.rightAnswer==null) gq.rightAnswer="";
	}

	public static void fillPointsShopProductInfo(PointsShopProductInfo psp,
			JSONObject jObject) {
		psp.productCode = jObject.optString("productCode");
		psp.productName = jObject.optString("productName");
		psp.productShortName = jObject.optString("productShortName");
	}
	/**
	 * Missing paging counters read as 0.
	 */
	public static void fillPage(Page p,
			JSONObject jObject) {
		p.currentPageNo = jObject.optInt("currentPageNo");
		p.totalResult = jObject.optInt("totalResult");
		p.totalPage = jObject.optInt("totalPage");
		p.pageSize = jObject.optInt("pageSize");
	}
}
