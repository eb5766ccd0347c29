/*
 * Holds the app's shared string keys, status and type codes, and a set of non-final static fields
 * that act as process-wide mutable state. Other classes read these directly: HttpUtil sends
 * DEVICE_TYPE, APP_VERSION and VERSION_CODE as request headers, and SessionUtil uses PREF_NAME
 * with the login keys to clear stored credentials. Two static lookup tables turn display category
 * names and level ids into internal keys or display names, and return the input when there is no
 * match.
 */
package com.selrerix.yqxq.util;

import java.util.HashMap;
import java.util.Map;

public class AppConstants {
	
	public final static String VERSION_CODE_KEY = "versionCode";
	
	/**
	 * Public and non-final, so any class can read or overwrite it; it starts as null.
	 */
	public static String cachedValue;

	/**
	 * Accepts an optional leading minus, an integer part that is either a single 0 or starts with
	 * 1-9, and at most two decimals: "12.5" and "-0.05" match, while "012", "1.234" and ".5" do
	 * not.
	 */
	public static final String AMOUNT_PATTERN = "^(-)?(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$";

	public static final int MAX_RETRY = 10;
	
	/**
	 * Evaluates to 11, one more than MAX_RETRY, and follows it if MAX_RETRY changes.
	 */
	public static final int MAX_RETRY_EXTRA = MAX_RETRY + 1;

	public static final String SIGN_FLAG_KEY = "sign_flag";
	public static final String SIGN_DATE_KEY = "sign_date";
	
	public static final String ACTIVE_KEY = "isActive";
	
	public final static String KEY="key";
	
	public static final String REGISTER_SUCCEED_KEY = "registerSucceed";

	public static final String NEWBIE_PLAN = "NEWBIE_PLAN";

	/**
	 * Name of the SharedPreferences file; SessionUtil opens it to remove the stored login keys.
	 */
	public static final String PREF_NAME = "first_qzxq";

	public static final String POLICY_TYPE = "policy";
	public static final String FAQ_TYPE = "faq";

	public static final String TRUE_VALUE = "true";
	
	public static final String STATUS_WAIT_APPROVED = "WAITAPPROVED";
	
	public static final String STATUS_CANCEL_APPLY = "CANCELAPPRLY";
	
	public static final String NO_DATA= "nodata";
	
	public static final String NO_NET="nonet";

	public final static String RELOGIN_MESSAGE = "请重新登录";

	public static final String LOGIN_CERT_KEY="loginCertification";

	public final static String START_IMAGE_NAME = "startImageName";

	public static final String MSG_RETRY = "请稍后重试";

	public static final String PLAN_SURPRISE_GUESS = "SURPRISE_GUESS";

	public static final String PLAN_ICE_CREAM = "ICE_CREAM_PLAN";

	public static final String PLAN_SURPRISE_ENJOY = "SURPRISE_ENJOY";

	public static final String ADDRESS_NOT_ADDED = "not_added_address";

	public static final String ADDRESS_ADDED = "added_address";

	public static final String ANSWER_NOT_ANSWERED = "not_answered";

	public static final String ANSWER_ANSWERED = "answered";

	public static final String COUPON_UNUSED = "unused";

	public static final String COUPON_USED = "used";

	public static final String COUPON_EXPIRED = "expired";

	public static final String CARRIER_MOBILE = "yiDong";
	public static final String CARRIER_UNICOM = "lianTong";
	public static final String CARRIER_TELECOM = "dianXin";

	public static final String TYPE_GAS = "gas";
	public static final String TYPE_FLOW = "flow";
	public static final String TYPE_TELEPHONE_CHARGE = "telphoneCharge";
	public static final String TYPE_RECHARGE = "recharge";
	public static final String TYPE_WITHDRAW = "withdraw";

	public static final String BUY_QI_ENJOY_SUCCESS = "buyQiEnjoySuccess";

	public static final String BUY_SUCCESS = "buySuccess";

	public static final String SWITCH_ACCOUNT = "switchAccount";

	public static final String PRODUCT_INFORMATION = "productInformation";

	public static final String INSURANCE = "insurance";

	public static final String RISK_CONTROL = "riskControl";

	public static final String TERMS_EXPLAIN = "termsExplain";

	public static final String POINTS_RULES = "pointsRules";
	
	/**
	 * This key, LOGIN_PASSWORD_KEY and LOCUS_PATTERN_PASSWORD_KEY are the three entries
	 * SessionUtil removes when clearing credentials.
	 */
	public final static String LOGIN_ACCOUNT_KEY="login_account";
	
	public final static String LOCUS_PATTERN_PASSWORD_KEY="locus_pattern_password";

	public static final String LOGIN_PASSWORD_KEY = "login_password";

	public static final String FIRST_IN_YQXQ_KEY="isFirstInYqxq";
	
	public static final String LOCK_PATTERN_KEY="isLockPattern";

	public static final String APP_PACKAGE = "com.selrerix.yqxq";
	
	/**
	 * HttpUtil.postBytes sends this as the "device" header on every request.
	 */
	public static final String DEVICE_TYPE = "android";
	
	/**
	 * The fields from here down are mutable statics shared by the whole process, and their
	 * starting values hold until some caller assigns them.
	 */
	public static int pendingCount = 0;
	
	public static int screenWidth = 0;
	
	/**
	 * HttpUtil.postBytes sends this and VERSION_CODE as the "version" and "versionCode" headers,
	 * so whatever is assigned here before a request is what the server receives.
	 */
	public static String APP_VERSION = "1.0";
	
	public static int VERSION_CODE = 0;
	
	public static boolean isDebug = false;
	
	public static boolean enableCache = true;
	
	public static boolean isOffline = false;
	
	public static boolean isLoggingOut = false;
	
	public static boolean isRefreshing = false;
	
	public static final int CODE_30 = 30 ;
	
	public static final int CODE_33 = 33 ;
	
	public static final int CODE_50 = 50 ;
	
	public static final int CODE_32 = 32 ;
	
	public static final int CODE_34 = 34 ;
	
	public static final int CODE_35 = 35 ;

	public static int resumeStatus = -1;
	
	public static int lastStatus = -1;
	
	public static String lastMessage = "";

	public static String DEFAULT_PRODUCT = "goFund";
	
	public static boolean isFirstLaunch = true;
	
	public static boolean isPaused = false;
	
	public static String gesturePasswordTitle = "修改手势密码";

	public static final int CODE_ONE = 1 ;
	
	public static final int CODE_NEGATIVE_ONE = -1 ;
	
	public static final int CODE_101 = 101 ;
	
	/**
	 * 60000 ms is 60 × MILLIS_PER_SECOND; TIMEOUT_THREE_MINUTES_MS below is 180 × 1000.
	 */
	public static final int TIMEOUT_ONE_MINUTE_MS = 60000 ;

	public static final String MSG_PROMPT_TITLE = "提示";

	public static final String SYSTEM_ERROR_MESSAGE = "系统错误，请退出重新打开应用";
	public static final int TIMEOUT_THREE_MINUTES_MS = 180000;
	public static final int MILLIS_PER_SECOND = 1000;
	public static final String REGISTER_SEND_CODE_API = "registerSendVerifyCode";
	public static final String FIND_BACK_PASSWORD_SEND_CODE_API = "findBackPasswordSendVerifyCode";
	public static final String NETWORK_ERROR_MESSAGE = "网络连接失败，请检查您的网络";

	/**
	 * Filled once in the static block below; its keys are the displayed category names and its
	 * values are the internal keys defined above.
	 */
	private final static Map<String, String> CATEGORY_KEY_MAP = new HashMap<String, String>();

	static{
		CATEGORY_KEY_MAP.put("产品介绍", PRODUCT_INFORMATION);
		CATEGORY_KEY_MAP.put("安全保障", INSURANCE);
		CATEGORY_KEY_MAP.put("风控措施", RISK_CONTROL);
		CATEGORY_KEY_MAP.put("名词解释", TERMS_EXPLAIN);
		CATEGORY_KEY_MAP.put("积分规则", POINTS_RULES);
		CATEGORY_KEY_MAP.put("政策法规", POLICY_TYPE);
		CATEGORY_KEY_MAP.put("常见问题", FAQ_TYPE);
	}
	
	/**
	 * Returns null or "" unchanged and the mapped key for a known display name, so
	 * resolveKey("常见问题") gives "faq"; any other input is returned as it came in.
	 */
	public static String resolveKey(String category){
		if (category == null || "".equals(category)) {
			return category;
		}
		String key = CATEGORY_KEY_MAP.containsKey(category)?CATEGORY_KEY_MAP.get(category):category;
		return key;
	}
	
	private final static Map<String, String> LEVEL_NAME_MAP = new HashMap<String, String>();
	
	static{
		LEVEL_NAME_MAP.put("A", "竞猜达人");
		LEVEL_NAME_MAP.put("B", "任性学霸");
		LEVEL_NAME_MAP.put("C", "平台克星");
	}
	
	/**
	 * Follows the same pass-through rule as resolveKey: "A", "B" and "C" map to their display
	 * names, null or "" come back unchanged, and other ids are returned as given.
	 */
	public static String resolveLevelName(String levelId){
		if (levelId == null || "".equals(levelId)) {
			return levelId;
		}
		String levelName = LEVEL_NAME_MAP.containsKey(levelId)?LEVEL_NAME_MAP.get(levelId):levelId;
		return levelName;
	}

}
