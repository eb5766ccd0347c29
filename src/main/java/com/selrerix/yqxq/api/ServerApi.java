/*
 * Wraps the app's server endpoints as static blocking calls that report back through an Android
 * Handler. Each method builds its URL from AppContext.getInstance().getStatusText() plus an
 * endpoint path, posts string pairs through HttpUtil.postForm with the shared session, and reads
 * the boolean "result" and the "errorMessage" text from the JSON reply. On success it maps the
 * payload into model objects, through ModelJsonMapper or inline, and sends a message whose "what"
 * code depends on the method. A false result sends -1 with the server's error text, and most
 * methods send 101 on any exception after storing it in lastException and logging it. Several
 * calls also write into the shared static state (loginCustInfo, banners, toolBarSkins), which
 * screens read after the matching message arrives.
 */
package com.selrerix.yqxq.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.model.BannerView;
import com.selrerix.yqxq.model.CheckInRules;
import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.model.Creditor;
import com.selrerix.yqxq.model.GuessQuestions;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.Integral;
import com.selrerix.yqxq.model.InviteRecord;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.model.MessageNotice;
import com.selrerix.yqxq.model.Notice;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.Payment;
import com.selrerix.yqxq.model.Point;
import com.selrerix.yqxq.model.PointsShopProductInfo;
import com.selrerix.yqxq.model.PointsShopProductSubTypeInfo;
import com.selrerix.yqxq.model.Purchase;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.QuestionList;
import com.selrerix.yqxq.model.QuestionsAnswer;
import com.selrerix.yqxq.model.RechargeFengfu;
import com.selrerix.yqxq.model.SendIceCreamPlanCombineHeaderPic;
import com.selrerix.yqxq.model.Share;
import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.model.ToolBarSkin;
import com.selrerix.yqxq.model.TradeHistory;
import com.selrerix.yqxq.model.WithDraw;
import com.selrerix.yqxq.model.WithDrawHistory;
import com.selrerix.yqxq.util.HttpUtil;
import com.selrerix.yqxq.util.LogUtil;
import com.selrerix.yqxq.util.NumberUtils;
import com.selrerix.yqxq.util.SessionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程服务访问API
 * 
 */
public class ServerApi {

	/**
	 * No method here assigns this field; the banner and toolbar-skin queries read "fileServerUrl"
	 * into local variables of the same name, which shadow it.
	 */
	public static String serverUrl;
	/**
	 * One shared instance that many methods update in place: login, registration, card binding,
	 * assets, points, unread count and check-in. Screens read it after the matching handler
	 * message, so only the fields a given call writes are fresh.
	 */
	public static LoginCustInfo loginCustInfo = new LoginCustInfo();
	/**
	 * The same session object goes into every postForm call in this class, so all requests share
	 * whatever HttpUtil keeps in it.
	 */
	public static SessionInfo session = new SessionInfo();
	/**
	 * Overwritten by every failing call in this class, so it holds the most recent failure from
	 * any method, not the failure of a particular request; handlers that read it on message 101
	 * see whichever call failed last.
	 */
	public static Exception lastException = null;
	
	// 顶部工具栏动画图标
	public static Map<String,List<ToolBarSkin>> toolBarSkins = new HashMap<String, List<ToolBarSkin>>();

	// 广告
	public static  List<BannerView> banners = new ArrayList<BannerView>();

	/**
	 * Blocks until postForm returns. On a true result it fills loginCustInfo and sends message 0;
	 * on a false result it sends -1 with the server's error text; any exception, including a
	 * missing "obj" key, sends 101.
	 */
	public static void login(String loginName,String password,String blackBox,Handler handler) {
		try {
			// The base address is read from AppContext on every call, so a change to the status
			// text takes effect on the next request without any cached URL here.
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/loginDLCtrl/login", session, new String[][] { { "loginName", loginName }, { "password", password }, { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				// idCardNo and bankCardNo are copied from the top-level reply before "obj" is
				// read. If getJSONObject then throws, these two fields are already updated while
				// the rest of loginCustInfo keeps its old values.
				loginCustInfo.idCardNo = json.optString("idCardNo");
				loginCustInfo.bankCardNo = json.optString("bankCardNo");
				JSONObject obj = json.getJSONObject("obj");
				ModelJsonMapper.fillLoginCustInfo(loginCustInfo, obj);
				// "expired" comes from the top-level reply, not from "obj", and it is set after
				// the mapper runs, so it wins if the mapper also touches that field.
				loginCustInfo.expired = json.optBoolean("expired");
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("login", lastException);
		}
	}
	
	/**
	 * 活动二登录
	 */
	public static void loginWithFlag(String loginName,String password,String blackBox,Handler handler) {
		// Same request and mapping as login, with one extra step on success: the AppContext active
		// flag is set before message 0, so the handler already sees it when the message arrives.
		// It logs under the "loginTwo" tag.
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/loginDLCtrl/login", session, new String[][] { { "loginName", loginName }, { "password", password }, { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				loginCustInfo.idCardNo = json.optString("idCardNo");
				loginCustInfo.bankCardNo = json.optString("bankCardNo");
				JSONObject obj = json.getJSONObject("obj");
				ModelJsonMapper.fillLoginCustInfo(loginCustInfo, obj);
				loginCustInfo.expired = json.optBoolean("expired");
				AppContext.getInstance().active = true;
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			handler.sendEmptyMessage(101);
			lastException = ex;
			LogUtil.logException("loginTwo", lastException);
		}
	}
	
	/**
	 * The mobile number is sent twice, as userMobileNo and as loginName, so the account's login
	 * name equals the phone number. Success sends message 2 rather than 0, and it does not copy
	 * idCardNo or bankCardNo the way login does.
	 */
	public static void registerCustomer(String password,String userMobileNo,String verifyCode,String invitationCode,String blackBox,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/registerCtrl/addCust", session, new String[][] { { "password", password }, { "userMobileNo", userMobileNo },{"loginName",userMobileNo}, { "verifyCode", verifyCode }, { "invitationCode", invitationCode }, { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				JSONObject obj = json.getJSONObject("obj");
				ModelJsonMapper.fillLoginCustInfo(loginCustInfo, obj);
				loginCustInfo.expired = json.optBoolean("expired");
				handler.sendEmptyMessage(2);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("addCust", lastException);
		}
	}
	
	/**
	 * Requests an SMS code for the given number and message type; success sends message 3 with no
	 * payload, and nothing local changes.
	 */
	public static void sendSmsCode(String userMobileNo,String sendMessageType,String blackBox,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/sendMobileMessageCtrl", session, new String[][]{{"userMobileNo",userMobileNo},{"sendMessageType",sendMessageType},{"blackBox",blackBox}});
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(3);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1,errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("getYzm", lastException);
		}
	}
	
	
	/**
	 * 发送交易密码重置验证码
	 * @param blackBox
	 * @param handler
	 */
	public static void sendTradePasswordResetCode(String blackBox,Handler handler) {
		// Only blackBox is posted here, with no phone number in the form, so the request depends
		// on the session. Success sends message 3, the same code as sendSmsCode.
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/sendMobileVerificationCodeForFindBackTradePassword", session, new String[][]{ { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(3);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1,errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("sendMobileVerificationCodeForFindBackTradePassword", lastException);
		}
	}
	
	/**
	 * Only asks the server to validate the code; success sends 0 and no local state changes, so a
	 * later call must send the code again if the server needs it.
	 */
	public static void checkVerifyCode(String userMobileNo,String verifyCode,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/checkVerifyCode", session, new String[][] { { "userMobileNo", userMobileNo }, { "verifyCode", verifyCode } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("checkVerifyCode", lastException);
		}
	}
	
	/**
	 * Sets a new login password using the phone number and SMS code; success sends 0 and nothing
	 * local is updated.
	 */
	public static void findBackLoginPassword(String newPassword,String userMobileNo,String verifyCode,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/loginDLCtrl/findBackPassword", session, new String[][] { { "newPassword", newPassword }, { "userMobileNo", userMobileNo }, { "verifyCode", verifyCode } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("findBackPassword", lastException);
		}
	}
	
	/**
	 * The name and ID number are copied into loginCustInfo only after the server confirms, so the
	 * local profile matches the submitted values without a refetch.
	 */
	public static void bindIdCard(String name,String idCardNo,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/ttpCtrl/bindIdCard", session, new String[][] { { "name", name }, { "idCardNo", idCardNo } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				loginCustInfo.userName = name;
				loginCustInfo.idCardNo = idCardNo;
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("bindIdCard", lastException);
		}
	}
	
	/**
	 * All seven fields are posted, but only bankCardNo is kept locally on success; the other
	 * values are not stored on loginCustInfo.
	 */
	public static void bindBankCard(String name,String idCardNo,String belongedBankCode,String bankCardNo,String openAccountBankAreaCode,String mobileNo,String verifyCode,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/ttpCtrl/bindBankCard", session, new String[][] { { "name", name }, { "idCardNo", idCardNo }, { "belongedBankCode", belongedBankCode }, { "bankCardNo", bankCardNo }, { "openAccountBankAreaCode", openAccountBankAreaCode }, { "mobileNo", mobileNo }, { "verifyCode", verifyCode } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				loginCustInfo.bankCardNo = bankCardNo;
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("bindBankCard", lastException);
		}
	}
	
	/**
	 * The RechargeFengfu object is created before the request and filled from the reply's
	 * "formInfo" object on success. It travels as the payload of message 0; a missing "formInfo"
	 * makes getJSONObject throw, which is reported as 101.
	 */
	public static void recharge(String amount,String blackBox,Handler handler) {
		RechargeFengfu rechargeFF = new RechargeFengfu();
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/payaccountForFengPayCtrl/recharge", session, new String[][] { { "amount", amount }, { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				JSONObject formInfo = json.getJSONObject("formInfo");
				ModelJsonMapper.fillRechargeFengfu(rechargeFF, formInfo);
				handler.sendMessage(handler.obtainMessage(0, rechargeFF));
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("recharge", lastException);
		}
	}
	
	/**
	 * 充值回调
	 * @param params
	 * @param handler
	 */
	public static void handleRechargeCallback(String params,Handler handler) {
		// Passes the params string through unchanged under the "params" key; success sends message
		// 2 with no payload.
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/payaccountForFengPayCtrl/rechargeCallbackForApp", session, new String[][] { { "params", params } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("rechargeCallbackForApp", lastException);
		}
	}
	
	/**
	 * Changes the login password given the current one; success sends 0.
	 */
	public static void resetLoginPassword(String originalPassword,String newPassword,String blackBox,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/registerCtrl/resetUserLoginPassword", session, new String[][] { { "originalPassword", originalPassword }, { "newPassword", newPassword }, { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("resetUserLoginPassword", lastException);
		}
	}
	
	/**
	 * Changes the trade password given the current one; success sends 0 and nothing is stored
	 * locally.
	 */
	public static void updateTradePassword(String originalPassword,String newPassword,String blackBox,Handler handler) {
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/loginDLCtrl/updateTradePassword", session, new String[][] { { "originalPassword", originalPassword }, { "newPassword", newPassword }, { "blackBox", blackBox } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("updateTradePassword", lastException);
		}
	}
	
	/**
	 * 找回交易密码
	 * @param newPassword
	 * @param verifyCode
	 * @param handler
	 */
	public static void findBackTradePassword(String newPassword,String verifyCode,Handler handler){
		// Resets the trade password with an SMS code, the one that sendTradePasswordResetCode asks
		// the server to send; success sends 0.
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/loginDLCtrl/findBackTradePassword", session, new String[][] { { "verifyCode", verifyCode }, { "newPassword", newPassword } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			handler.sendEmptyMessage(101);
			LogUtil.logException("findBackTradePassword", lastException);
		}
	}
	
	/**
	 * 获取产品列表
	 * @param page
	 * @param productType
	 * @param handler
	 */
	public static void queryProductList(Page page,String productType,Handler handler){
		// Posts the page number and product type, then writes the server's paging values back into
		// the same Page object. The handler receives message 0 carrying a
		// SendIceCreamPlanCombineHeaderPic that holds both the page and the parsed list, unlike
		// the other list queries, which send a bare list.
		List<IceCreamPlan> list = new ArrayList<IceCreamPlan>();
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()
					+ "/productCtrl/queryProductList", session, new String[][] { 
					{ "pageNo", page.currentPageNo+"" },
					{ "productType", productType } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				JSONObject obj = json.getJSONObject("pageInfo");
				// optInt returns 0 for a missing key, so a reply without totalPage leaves
				// page.totalPage at 0 rather than its old value. The page number the caller sent
				// is replaced by whatever the server echoes.
				page.currentPageNo = obj.optInt("currentPageNo");
				page.totalResult = obj.optInt("totalResult");
				page.totalPage = obj.optInt("totalPage");
				page.pageSize = obj.optInt("pageSize");
				JSONArray array = obj.getJSONArray("searchResult");
				if (array != null) {
					for (int i = 0;i < array.length();i++) {
						JSONObject item = array.getJSONObject(i);
						IceCreamPlan plan = new IceCreamPlan();
						// productType must not be null; a null here throws inside the try and is
						// reported as message 101.
						if(productType.equals("SURPRISE_ENJOY")){
							ModelJsonMapper.fillIceCreamPlan(plan,item);
						}
						else{
							ModelJsonMapper.fillIceCreamPlan(plan,item);
						}
						list.add(plan);
					}
				}
				// The wrapper keeps a reference to the caller's Page, so the paging values the
				// handler sees are the ones just written above.
				SendIceCreamPlanCombineHeaderPic pageList = new SendIceCreamPlanCombineHeaderPic();
				pageList.page = page;
				pageList.iceCreamPlansRecommend = list;
				handler.sendMessage(handler.obtainMessage(0, pageList));
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryProductList", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 查询积分订单
	 * @param page
	 * @param handler
	 */
	public static void queryPointsShopOrders(Page page,Handler handler){
		// Same paging round trip as the other list queries: the request sends page.currentPageNo
		// and the reply's pageInfo overwrites the caller's Page. Each searchResult entry becomes a
		// Point, and message 0 carries the list.
		List<Point> list = new ArrayList<Point>();
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/points/queryPointsShopOrders", session, new String[][]{{"pageNo", page.currentPageNo+""}});
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if(result){
				JSONObject obj = json.getJSONObject("pageInfo");
				page.currentPageNo = obj.optInt("currentPageNo");
				page.totalResult = obj.optInt("totalResult");
				page.totalPage = obj.optInt("totalPage");
				page.pageSize = obj.optInt("pageSize");
				JSONArray array = obj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						Point point = new Point();
						ModelJsonMapper.fillPoint(point, item);
						list.add(point);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryPointsShopOrders", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取消息列表
	 * @param page
	 * @param handler
	 */
	public static void queryMessageList(Page page,Handler handler){
		// Paging values come back through ModelJsonMapper.fillPage instead of the field-by-field
		// copy used in queryProductList and queryPointsShopOrders. Message 0 carries the
		// MessageNotice list.
		List<MessageNotice> list = new ArrayList<MessageNotice>();
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()
					+ "/loginDLCtrl/queryMessageList", session, new String[][] { 
					{ "pageNo",page.currentPageNo+"" } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				JSONObject obj = json.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, obj);
				JSONArray array = obj.getJSONArray("searchResult");
				if (array != null) {
					for (int i = 0;i < array.length();i++) {
						JSONObject item = array.getJSONObject(i);
						MessageNotice msg = new MessageNotice();
						ModelJsonMapper.fillMessageNotice(msg,item);
						list.add(msg);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryMessageList", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * On success the reply's unreadAmount replaces loginCustInfo.unreadAmount, so a badge reading
	 * that field after message 1 shows the count left after this message was read.
	 */
	public static void markSiteMessageRead(String messageId,Handler handler){
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()
					+ "/loginDLCtrl/readSiteMessage", session, new String[][] { 
					{ "messageId", messageId } });
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				loginCustInfo.unreadAmount = json.optInt("unreadAmount");
				handler.sendEmptyMessage(1);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("readSiteMessage", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * Posts no form fields. The count lands in loginCustInfo.unreadAmount and message 2 signals
	 * that it changed; a missing key gives 0.
	 */
	public static void queryUnreadMessageAmount(Handler handler){
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()
					+ "/loginDLCtrl/queryUnreadMessageAmount", session, (String[][]) null);
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				loginCustInfo.unreadAmount = json.optInt("unreadAmount");
				handler.sendEmptyMessage(2);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryUnreadMessageAmount", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	//是否已签到
	public static void queryCheckedInStatus(Handler handler){
		// The check-in flag is sent as the string "true" or "false" in message 3; optBoolean turns
		// a missing key into false, so the handler then gets "false".
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/queryCheckedInOrNot", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				boolean isCheckedIn = obj.optBoolean("isCheckedIn");
				handler.sendMessage(handler.obtainMessage(3,isCheckedIn+""));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1,errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryCheckedInOrNot", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取公告列表
	 * @param page
	 * @param handler
	 */
	public static void queryNoticeList(Page page, Handler handler) {
		// Notices are mapped inline from upper-case keys instead of through ModelJsonMapper;
		// missing keys give empty strings from optString.
		List<Notice> list = new ArrayList<Notice>();
		try {
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/queryNoticeList", session, new String[][]{{"pageNo", page.currentPageNo+""}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if (result) {
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						Notice notice = new Notice();
						notice.SOURCE = jsonObject.optString("SOURCE");
						notice.CONTENT = jsonObject.optString("CONTENT");
						notice.INFO_REMARK = jsonObject.optString("INFO_REMARK");
						notice.INFO_TITLE = jsonObject.optString("INFO_TITLE");
						notice.CREATE_DATE = jsonObject.optString("CREATE_DATE");
						list.add(notice);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryNoticeList", lastException);
			handler.sendEmptyMessage(101);
		}

	}
	
	/**
	 * 获取债权详情
	 * @param creditorId
	 * @param handler
	 */
	public static void queryCreditor(String creditorId,Handler handler){
		// One Creditor is filled from two reply objects, "obj" and "loanInfo". Both must be
		// present, because getJSONObject throws on a missing key and the call then reports 101
		// instead of sending a half-filled object.
		Creditor creditor = new Creditor();
		try {
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productCtrl/queryCreditorByCreditorId", session, new String[][]{{"creditorId", creditorId}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if (result) {
				JSONObject creditorObj = obj.getJSONObject("obj");
				ModelJsonMapper.fillCreditor(creditor, creditorObj);
				JSONObject loanInfoObj = obj.getJSONObject("loanInfo");
				ModelJsonMapper.fillCreditorLoan(creditor, loanInfoObj);
				handler.sendMessage(handler.obtainMessage(0, creditor));
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryCreditorByCreditorId", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取惊喜优惠产品列表
	 * @param page
	 * @param handler
	 */
	public static void queryEnjoyPlanList(Page page,Handler handler){
		List<IceCreamPlan> list = new ArrayList<IceCreamPlan>();
		try{
			// Same endpoint as queryProductList with productType fixed to SURPRISE_ENJOY, but the
			// handler gets a bare list in message 0 rather than the page wrapper.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productCtrl/queryProductList", session, new String[][]{{"pageNo", page.currentPageNo+""},{"productType", "SURPRISE_ENJOY"}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject jsonObject = array.getJSONObject(i);
						IceCreamPlan iceCreamPlan = new IceCreamPlan();
						ModelJsonMapper.fillIceCreamPlan(iceCreamPlan, jsonObject);
						list.add(iceCreamPlan);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("getQiEnjoyPlanList", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取用户资产信息
	 * @param handler
	 */
	public static void queryMyAssets(Handler handler){
		// Maps five reply keys onto differently named loginCustInfo fields: totalAssets to amount,
		// usableAmount to usableAmount, outstandingPrinciple to dueInAmount, outstandingInterest
		// to expectedIncome and lockAmount to frozenCapital. Each passes through
		// NumberUtils.formatAmount, and message 1 signals that the fields changed.
		try {
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()+ "/loginDLCtrl/myAssets", session, (String[][])null);
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				// optDouble returns NaN for a missing key, and that NaN goes to formatAmount
				// unchanged.
				double totalAssets = json.optDouble("totalAssets");
				loginCustInfo.amount = NumberUtils.formatAmount(totalAssets);
				double usableAmount = json.optDouble("usableAmount");
				loginCustInfo.usableAmount = NumberUtils.formatAmount(usableAmount);
				double outstandingPrinciple = json.optDouble("outstandingPrinciple");
				loginCustInfo.dueInAmount = NumberUtils.formatAmount(outstandingPrinciple);
				double outstandingInterest = json.optDouble("outstandingInterest");
				loginCustInfo.expectedIncome = NumberUtils.formatAmount(outstandingInterest);
				double lockAmount = json.optDouble("lockAmount");
				loginCustInfo.frozenCapital = NumberUtils.formatAmount(lockAmount);
				handler.sendEmptyMessage(1);
			} else {
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryMyAssets", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * Fills the caller's IceCreamPlan in place, using iceCreamPlan.id as the productId, and sends
	 * that same instance back in message 0, so no copy is made. The reply keys do not match the
	 * field names: totalAmount goes to PERCOUNT, giftMarketPrice to MEET_AMOUNT and investAmount
	 * to RESIDUE_AMOUNT.
	 */
	public static void querySurpriseEnjoyDetail(final IceCreamPlan iceCreamPlan,final Handler handler){
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productCtrl/querySurpriseEnjoyDetail", session, new String[][]{{"productId", iceCreamPlan.id}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				iceCreamPlan.remainingAmount = obj.optString("remainingAmount");
				iceCreamPlan.PERCOUNT = obj.optString("totalAmount");
				iceCreamPlan.MEET_AMOUNT = obj.optString("giftMarketPrice");
				iceCreamPlan.RESIDUE_AMOUNT = obj.optString("investAmount");
				iceCreamPlan.capacity = obj.optString("capacity");
				// The scalar fields above are already written when this runs; if "colors" is
				// missing, getJSONArray throws and the plan keeps those new values with its old
				// colors, and message 101 is sent.
				JSONArray array = obj.getJSONArray("colors");
				if(array != null){
					// colors is replaced with a fresh array sized to the reply, so a reply with 2
					// colors gives a 2-element array even if the plan held 4 before.
					iceCreamPlan.colors = new String[array.length()];
					for(int i = 0; i < array.length(); i++){
						String color = array.optString(i);
						iceCreamPlan.colors[i] = color;
					}
				}
				
				handler.sendMessage(handler.obtainMessage(0, iceCreamPlan));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("querySurpriseEnjoyDetail", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 提现
	 * @param withdrawAmount
	 * @param tradePassword
	 * @param bankCardId
	 * @param blackBox
	 * @param handler
	 */
	public static void withdrawCash(String withdrawAmount,String tradePassword,String bankCardId,String blackBox,Handler handler){
		try{
			// Posts the amount, trade password, card id and blackBox; success sends message 2 with
			// no payload and no local balance is changed, so queryMyAssets has to run again to
			// show the new figures.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/payaccountCtrl/withdraw", session, new String[][]{{"withdrawAmount", withdrawAmount},{"tradePassword", tradePassword},{"bankCardId", bankCardId},{"blackBox",blackBox}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(2);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("withdrawCash", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * Builds a new WithDraw from the top-level reply, then appends one Bank per "bankList" entry
	 * to its bankLists. Message 3 carries the result; a reply without "bankList" throws and gives
	 * 101.
	 */
	public static void queryWithdrawInfo(final Handler handler){
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/payaccountCtrl/showWithdraw", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				WithDraw withDraw = new WithDraw();
				ModelJsonMapper.fillWithDraw(withDraw,obj);
				JSONArray array = obj.getJSONArray("bankList");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject jsonObject = array.getJSONObject(i);
						Bank bank = new Bank();
						ModelJsonMapper.fillBank(bank,jsonObject);
						withDraw.bankLists.add(bank);
					}
				}
				handler.sendMessage(handler.obtainMessage(3,withDraw));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1,errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("showWithdraw", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * The fee is sent as text in message 1, built by string concatenation: a fee of 2.5 becomes
	 * "2.5", and a missing fee becomes "NaN" because optDouble returns NaN.
	 */
	public static void queryWithdrawFee(String amount,Handler handler){
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/payaccountCtrl/queryWithdrawFee", session, new String[][]{{"withdrawAmount", amount}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				double fee = obj.optDouble("fee");
				handler.sendMessage(handler.obtainMessage(1, fee + ""));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryWithdrawFee", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取已购产品列表
	 * @param page
	 * @param queryType
	 * @param handler
	 */
	public static void queryPurchaseOrdersByCustomer(final Page page, final String queryType, final Handler handler){
		List<PurchaseCust> list = new ArrayList<PurchaseCust>();
		try{
			// Posts the page number and the queryType filter; paging values come back into the
			// caller's Page, and message 0 carries the PurchaseCust list.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/queryPurchaseOrderByCustId", session, new String[][]{{"pageNo", page.currentPageNo+""},{"queryType",queryType}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page,pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject jsonObject = array.getJSONObject(i);
						PurchaseCust purchaseCust = new PurchaseCust();
						ModelJsonMapper.fillPurchaseCust(purchaseCust,jsonObject);
						list.add(purchaseCust);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryPurchaseOrderByCustId", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	
	/**
	 * 查询已赚收益
	 * @param page
	 * @param queryType
	 * @param handler
	 */
	public static  void queryIncomingPayments(final Page page, final String queryType, final Handler handler){
		List<Payment> list = new ArrayList<Payment>();
		try{
			// Same paging round trip as the purchase-order query, against the incomingPayments
			// endpoint, with each entry mapped to a Payment. Errors are logged under
			// "queryPurchasePayment".
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/incomingPayments", session, new String[][]{{"pageNo", page.currentPageNo+""},{"queryType",queryType}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page,pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject jsonObject = array.getJSONObject(i);
						Payment payment = new Payment();
						ModelJsonMapper.fillPayment(payment,jsonObject);
						
						list.add(payment);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryPurchasePayment", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 查询产品下所有购买记录
	 * @param id
	 * @param productType
	 * @param page
	 * @param handler
	 */
	public static void queryPurchaseOrdersByProduct(String id, String productType, Page page, Handler handler){
		List<Purchase> list = new ArrayList<Purchase>();
		try{
			// Lists purchases of one product; the product id, type and page number are all sent,
			// and the Purchase list arrives in message 0.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/queryPurchaseOrderByProductId", session, new String[][]{{"productId", id},{"productType", productType},{"pageNo", page.currentPageNo+""}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page,pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject jsonObject = array.getJSONObject(i);
						Purchase purchase = new Purchase();
						ModelJsonMapper.fillPurchase(purchase, jsonObject);
						list.add(purchase);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryPurchaseOrderByProductId", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 查询所有交易记录
	 * @param page
	 * @param handler
	 */
	public static void queryTradeHistory(Page page,Handler handler){
		List<TradeHistory> list = new ArrayList<TradeHistory>();
		try{
			// Uses the ttpCtrl endpoint with only a page number; queryTradeHistoryByType reaches a
			// different endpoint, but both log under the "queryCustTradeInfo" tag, so log lines
			// alone do not show which one failed.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/ttpCtrl/queryCustTradeInfo", session, new String[][]{{"pageNo", page.currentPageNo+""}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page,pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						TradeHistory tradeHistory = new TradeHistory();
						ModelJsonMapper.fillTradeHistory(tradeHistory, item);
						list.add(tradeHistory);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryCustTradeInfo", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 按类型查询交易记录
	 * @param page
	 * @param queryType
	 * @param handler
	 */
	public static void queryTradeHistoryByType(Page page,String queryType,Handler handler){
		List<TradeHistory> list = new ArrayList<TradeHistory>();
		try{
			// Same endpoint and form as queryWithdrawHistory; the two differ only in the model
			// each entry is mapped into, TradeHistory here.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/queryTradeInfoList", session, new String[][]{{"pageNo", page.currentPageNo+""},{"queryType",queryType}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						TradeHistory tradeHistory = new TradeHistory();
						ModelJsonMapper.fillTradeHistory(tradeHistory, item);
						list.add(tradeHistory);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryCustTradeInfo", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryWithdrawHistory(Page page,String queryType,Handler handler){
		List<WithDrawHistory> list = new ArrayList<WithDrawHistory>();
		try{
			// Posts to the same queryTradeInfoList endpoint as queryTradeHistoryByType but maps
			// each entry into WithDrawHistory, so the caller's queryType decides which records
			// come back.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/queryTradeInfoList", session, new String[][]{{"pageNo", page.currentPageNo+""},{"queryType",queryType}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						WithDrawHistory withdrawHistory = new WithDrawHistory();
						ModelJsonMapper.fillWithDrawHistory(withdrawHistory, item);
						list.add(withdrawHistory);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryWithDrawTradeInfoList", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryPointsDetail(Page page, Handler handler){
		List<Integral> list = new ArrayList<Integral>();
		try{
			// Besides the paged Integral list, the reply's totalPoints is stored on loginCustInfo
			// as text before the page is parsed, so it is already updated even if the page part
			// then throws.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/points/pointsDetail", session, 
					new String[][]{{"pageNo", page.currentPageNo+""}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				int totalPoints = obj.optInt("totalPoints");
				// optInt gives 0 for a missing key, so loginCustInfo.totalPoints becomes "0" in
				// that case; checkIn and queryTotalPoints store the same field straight from
				// optString instead.
				loginCustInfo.totalPoints = totalPoints + "";
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						Integral integral = new Integral();
						ModelJsonMapper.fillIntegral(integral, item);
						list.add(integral);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryIntegral", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryInviteRecords(Page page,Handler handler){
		List<InviteRecord> list = new ArrayList<InviteRecord>();
		try {
			// Paged list of InviteRecord entries from the invite endpoint, delivered in message 0;
			// the caller's Page gets the server's paging values.
			JSONObject obj =  HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/inviteFriendsCtrl/show", session, new String[][]{{"pageNo",page.currentPageNo+""}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						InviteRecord ir = new InviteRecord();
						ModelJsonMapper.fillInviteRecord(ir,item);
						list.add(ir);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryInviteRecord", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取优惠券列表
	 * @param page
	 * @param queryType
	 * @param handler
	 */
	public static void queryCoupons(Page page,String queryType,Handler handler){
		List<ConPon> list = new ArrayList<ConPon>();
		try {
			// Paged coupon list filtered by queryType, mapped with fillConPon and sent in message
			// 0.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/couponCtrl/show", session, new String[][]{{"pageNo",page.currentPageNo+""},{"queryType",queryType}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONObject pageObj = obj.getJSONObject("pageInfo");
				ModelJsonMapper.fillPage(page, pageObj);
				JSONArray array = pageObj.getJSONArray("searchResult");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						ConPon conpon = new ConPon();
						ModelJsonMapper.fillConPon(conpon,item);
						list.add(conpon);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryConpon", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获取可用优惠券列表
	 * @param productId
	 * @param productType
	 * @param investAmount
	 * @param handler
	 */
	public static void queryUsableCoupons(String productId,String productType,String investAmount,Handler handler){
		List<ConPon> list = new ArrayList<ConPon>();
		try {
			// Unlike queryCoupons, the reply has no paging: the coupons sit directly in the "obj"
			// array and are mapped with fillConPonNumeric. The list arrives in message 2, so one
			// handler can tell it apart from a code-0 message.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/queryUsableCoupons", session, 
					new String[][]{{"productId",productId},{"productType",productType},{"investAmount",investAmount}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("obj");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						ConPon conpon = new ConPon();
						ModelJsonMapper.fillConPonNumeric(conpon,item);
						list.add(conpon);
					}
				}
				handler.sendMessage(handler.obtainMessage(2, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("selectCoupon", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 查询银行卡列表
	 * @param handler
	 */
	public static void queryBankCards(final Handler handler){
		List<Bank> list = new ArrayList<Bank>();
		try {
			// Each card is mapped inline, with the reply's cardId stored as Bank.id and the
			// reply's "bank" key as bankName. The list travels in message 5.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/queryCustBankList", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("obj");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						Bank bank = new Bank();
						bank.id = item.optString("cardId");
						bank.isdefault = item.optString("isdefault");
						bank.bankName = item.optString("bank");
						bank.cardNum = item.optString("cardNum");
						bank.name = item.optString("name");
						list.add(bank);
					}
				}
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
			handler.sendMessage(handler.obtainMessage(5, list));
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryCustBankList", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	
	/**
	 * 获取广告数据
	 * @param handler
	 */
	public static void queryHomeBanners(Handler handler) {
		try {
			// Posts no form fields. Each banner image URL is fileServerUrl followed by
			// SAVED_LOCATION, so a base "B/" and a location "x.png" give "B/x.png"; LINK, ID,
			// TITLE and LAST_UPDATE_DATE are copied as they come. Success sends message 2 without
			// a payload, because readers use the static banners list.
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()	+ "/loginDLCtrl/queryHomeSlidesShow", session, (String[][]) null);
			boolean result = json.optBoolean("result");
			String errorMessage = json.optString("errorMessage");
			if (result) {
				// This local shadows the static serverUrl field, so the static field is left
				// unchanged.
				String serverUrl = json.getString("fileServerUrl");
				JSONArray obj = json.getJSONArray("hashMapList");
				if (obj != null) {
					// The home screen reads the list on the main thread while a later request refills it.
					synchronized (banners) {
						// The list is cleared before the loop. If an entry throws part way
						// through, the list keeps only the banners added so far, and the catch
						// below sends no message.
						banners.clear();
						for (int i = 0; i < obj.length(); i++) {
							JSONObject item = obj.getJSONObject(i);
							BannerView banner = new BannerView();
							banner.setId(item.optString("ID"));
							String url = item.optString("SAVED_LOCATION");
							banner.setImageUrl(serverUrl+url);
							String link = item.optString("LINK");
							banner.setLinkUrl(link);
						
							banner.setLAST_UPDATE_DATE(item.optString("LAST_UPDATE_DATE"));
							banner.setTITLE(item.optString("TITLE"));
						
							banners.add(banner);
						}
					}
				}
				handler.sendEmptyMessage(2);
			} else {
				handler.sendMessage(handler.obtainMessage(-1,errorMessage));
			}
		} catch (Exception e) {
			// Exceptions here are only stored and logged; the handler gets no message, unlike most
			// methods, which send 101.
			lastException = e;
			LogUtil.logException("queryHomeSlidesShow", lastException);
		}
	}
	
	/**
	 * 查询顶部工具栏动画
	 * @param handler
	 */
	public static void queryToolBarSkins(Handler handler) {
		try {
			// Rebuilds the toolBarSkins map from three reply arrays, "active", "inactive" and
			// "boot", each image path prefixed with fileServerUrl. Only full success sends message
			// 0; a false result or an exception sends nothing, and errors log under the same
			// "queryHomeSlidesShow" tag as the banner query.
			JSONObject json = HttpUtil.postForm(AppContext.getInstance().getStatusText()	+ "/toolBarChangeSkinCtrl/query", session, (String[][]) null);
			boolean result = json.optBoolean("result");
			json.optString("errorMessage");
			if (result) {
				
				// The map is cleared before any array is read, so if a later getJSONArray throws,
				// the map keeps only the keys put so far.
				toolBarSkins.clear();
				
				String serverUrl = json.getString("fileServerUrl");
				JSONArray array = json.getJSONArray("active");
				if(array!=null)
				{
					List<ToolBarSkin> list = new ArrayList<ToolBarSkin>();
					for(int i=0;i<array.length();i++)
					{
						JSONObject item = array.getJSONObject(i);
						ToolBarSkin t = new ToolBarSkin();
						t.IMG_TYPE = item.optString("IMG_TYPE");
						String location = item.optString("SAVED_LOCATION");
						t.SAVED_LOCATION = serverUrl+location;
						t.IMG_TYPE = item.optString("IMG_TYPE");
						list.add(t);
					}
					toolBarSkins.put("active",list);
				}
				
				array = json.getJSONArray("inactive");
				if(array!=null)
				{
					List<ToolBarSkin> list = new ArrayList<ToolBarSkin>();
					for(int i=0;i<array.length();i++)
					{
						JSONObject item = array.getJSONObject(i);
						ToolBarSkin t = new ToolBarSkin();
						t.IMG_TYPE = item.optString("IMG_TYPE");
						String location = item.optString("SAVED_LOCATION");
						t.SAVED_LOCATION = serverUrl+location;
						t.IMG_TYPE = item.optString("IMG_TYPE");
						list.add(t);
					}
					toolBarSkins.put("inactive",list);
				}
				
				array = json.getJSONArray("boot");
				if(array!=null)
				{
					List<ToolBarSkin> list = new ArrayList<ToolBarSkin>();
					// Only the first "boot" entry is used, so the "boot" list always has one
					// element; an empty array makes getJSONObject(0) throw.
					JSONObject item = array.getJSONObject(0);
					ToolBarSkin t = new ToolBarSkin();
					t.IMG_TYPE = item.optString("IMG_TYPE");
					String location = item.optString("SAVED_LOCATION");
					t.SAVED_LOCATION = serverUrl + location;
					t.IMG_TYPE = item.optString("IMG_TYPE");
					list.add(t);
					toolBarSkins.put("boot",list);
				}
				
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("queryHomeSlidesShow", lastException);
		}
	}
	
	/**
	 * 获得收货地址
	 * @param handler
	 */
	public static void queryShippingAddresses(Handler handler){
		List<ShippingAddress> list = new ArrayList<ShippingAddress>();
		try {
			// The address list is mapped inline from receiverName, receiverMobile and recAddress
			// into name, phone and address, and sent in message 0. The add, update and delete
			// calls below return the same shape in message 1.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/deliveryAddressManage/show", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result) {
				JSONArray array = obj.getJSONArray("obj");
				if(array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						ShippingAddress shippingAddress = new ShippingAddress();
						shippingAddress.id = item.optString("id");
						shippingAddress.isDefault = item.optString("isDefault");
						shippingAddress.name = item.optString("receiverName");
						shippingAddress.phone = item.optString("receiverMobile");
						shippingAddress.address = item.optString("recAddress");
						list.add(shippingAddress);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception ex) {
			lastException = ex;
			LogUtil.logException("queryShippingAddress", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获得惊喜优惠购买份额的收货地址
	 * @param purchaseRecordId
	 * @param handler
	 */
	public static void querySurpriseDeliveryAddress(String purchaseRecordId, Handler handler){
		try{
			// Fetches the delivery record of one purchase; it uses upper-case reply keys, and
			// ORDER_STATUS is read with optInt, so a missing status becomes 0.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/querySurpriseEnjoyDeliveryAddress", session, new String[][]{{"purchaseRecordId",purchaseRecordId}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				ShippingAddress shippingAddress = new ShippingAddress();
				JSONObject object = obj.getJSONObject("obj");
				shippingAddress.name = object.optString("REC_NAME");
				shippingAddress.address = object.optString("REC_ADDRESS");
				shippingAddress.DELIVER_COMPANY = object.optString("DELIVER_COMPANY");
				shippingAddress.POST_ORDER_NO = object.optString("POST_ORDER_NO");
				shippingAddress.phone = object.optString("LINK_MOBILE");
				shippingAddress.ORDER_STATUS = object.optInt("ORDER_STATUS");
				handler.sendMessage(handler.obtainMessage(0, shippingAddress));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("querySurpriseEnjoyDeliveryAddress", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void saveShippingAddress(String receiverName, String receiverMobile, String recAddress, String isDefault, Handler handler){
		List<ShippingAddress> list = new ArrayList<ShippingAddress>();
		try{
			// The reply's "obj" is the customer's full address list after the add, mapped the same
			// way as queryShippingAddresses and sent in message 1, so the screen can replace its
			// list without another query.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/deliveryAddressManage/add", session, new String[][]{{"receiverName", receiverName}, {"receiverMobile", receiverMobile}, {"recAddress", recAddress}, {"isDefault", isDefault}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("obj");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						ShippingAddress shippingAddress = new ShippingAddress();
						shippingAddress.id = item.optString("id");
						shippingAddress.isDefault = item.optString("isDefault");
						shippingAddress.name = item.optString("receiverName");
						shippingAddress.phone = item.optString("receiverMobile");
						shippingAddress.address = item.optString("recAddress");
						list.add(shippingAddress);
					}
				}
				handler.sendMessage(handler.obtainMessage(1, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("saveShippingAddress", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 添加银行卡
	 * @param bank
	 * @param cardNum
	 * @param bankAddress
	 * @param isdefault
	 * @param tradePassword
	 * @param handler
	 */
	public static void addBankCard(String bank,String cardNum,String bankAddress,String isdefault,String tradePassword,Handler handler){
		List<Bank> list = new ArrayList<Bank>();
		try{
			// On success the reply's custBankcardList is mapped into Bank objects and sent in
			// message 1.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/bankCardManageCtrl/addOrUpdate", session,
					new String[][]{{"bank", bank},{"cardNum", cardNum},{"bankAddress",bankAddress},{"isdefault",isdefault},{"tradePassword",tradePassword}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("custBankcardList");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						// Named bank1 because the parameter "bank" is still in scope.
						Bank bank1 = new Bank();
						bank1.isdefault = item.optString("isdefault");
						bank1.bankName = item.optString("bank");
						bank1.cardNum = item.optString("cardNum");
						bank1.name = item.optString("name");
						list.add(bank1);
					}
				}
				handler.sendMessage(handler.obtainMessage(1, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("addBankCard", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryBankNames(Handler handler){
		List<String> bankList = new ArrayList<String>();
		try{
			// Each "bankList" entry is itself an array, and only its element at index 1 is kept,
			// as text: an entry [a, "N"] adds "N". An entry shorter than two elements throws and
			// the whole call reports 101.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/bankCardManageCtrl/queryBankList", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("bankList");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONArray item = array.getJSONArray(i);
						String bankName = item.get(1).toString();
						bankList.add(bankName);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, bankList));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryBankList", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void deleteShippingAddress(String id, Handler handler){
		List<ShippingAddress> list = new ArrayList<ShippingAddress>();
		try{
			// Deletes by id and returns the remaining address list in message 1, in the same form
			// as save and update.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/deliveryAddressManage/delete", session, new String[][]{{"id",id}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("obj");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						ShippingAddress shippingAddress = new ShippingAddress();
						shippingAddress.id = item.optString("id");
						shippingAddress.isDefault = item.optString("isDefault");
						shippingAddress.name = item.optString("receiverName");
						shippingAddress.phone = item.optString("receiverMobile");
						shippingAddress.address = item.optString("recAddress");
						list.add(shippingAddress);
					}
				}
				handler.sendMessage(handler.obtainMessage(1, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("deleteShippingAddress", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void updateShippingAddress(String id, String receiverName, String receiverMobile, String recAddress, String isDefault, Handler handler){
		List<ShippingAddress> list = new ArrayList<ShippingAddress>();
		try{
			// Sends the id with all editable fields, so the caller must resend the unchanged ones
			// too; the refreshed list comes back in message 1.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/deliveryAddressManage/update", session, new String[][]{{"id",id},{"receiverName", receiverName}, {"receiverMobile", receiverMobile}, {"recAddress", recAddress}, 
					{"isDefault", isDefault}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray array = obj.getJSONArray("obj");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						ShippingAddress shippingAddress = new ShippingAddress();
						shippingAddress.id = item.optString("id");
						shippingAddress.isDefault = item.optString("isDefault");
						shippingAddress.name = item.optString("receiverName");
						shippingAddress.phone = item.optString("receiverMobile");
						shippingAddress.address = item.optString("recAddress");
						list.add(shippingAddress);
					}
				}
				handler.sendMessage(handler.obtainMessage(1, list));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("updateShippingAddress", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 获得首页推荐数据
	 * @param handler
	 */
	@SuppressLint("NewApi")
	public static void queryHomeRecommendations(Handler handler){
		List<IceCreamPlan> array = new ArrayList<IceCreamPlan>();
		try{
			// Home recommendations arrive as a plain "obj" array of plans, with no paging, and are
			// sent in message 1.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productCtrl/getHomePageRecommend", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				JSONArray recommendArray = obj.getJSONArray("obj");
				if(recommendArray != null) {
					for (int i = 0; i < recommendArray.length(); i++) {
						JSONObject r = recommendArray.getJSONObject(i);
						IceCreamPlan recommendation = new IceCreamPlan();
						ModelJsonMapper.fillIceCreamPlan(recommendation, r);
						array.add(recommendation);
					}
				}
				handler.sendMessage(handler.obtainMessage(1, array));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("getHomePageRecommend", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 购买产品
	 * @param productId
	 * @param amount
	 * @param productType
	 * @param couponsId
	 * @param tradePassword
	 * @param color
	 * @param handler
	 */
	public static void purchaseProduct(String productId,String amount,String productType,String couponsId,String tradePassword,String color,Handler handler){
		try{
			// Posts all six order fields as given. On success a new PurchaseCust carries only
			// three reply values (purchaseRecordId stored as ID, purchaseObtainPoints and
			// progress) in message 0; other fields keep their defaults.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText() + "/productOrderCtrl/purchaseProduct", session,
					(new String[][]{{"productId",productId},{"amount",amount},{"productType",productType},{"couponsId",couponsId},{"tradePassword",tradePassword},{"color",color}}));
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				PurchaseCust purchaseCust = new PurchaseCust();
				purchaseCust.ID = obj.optString("purchaseRecordId");
				purchaseCust.purchaseObtainPoints = obj.optString("purchaseObtainPoints");
				purchaseCust.progress = obj.optString("progress");
				
				handler.sendMessage(handler.obtainMessage(0,purchaseCust));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("purchaseProduct", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void querySurpriseGuessQuestions(String purchaseRecordId, Handler handler){
		// Fills a QuestionList for one purchase record: three extra-rate strings, the end flag,
		// and three question groups A, B and C. Every group key must be present, because
		// getJSONArray throws on a missing one and the call reports 101.
		QuestionList questionList = new QuestionList();
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/querySurpriseGuessQuestionsAndAnswers", session, new String[][]{{"purchaseRecordId",purchaseRecordId}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				questionList.isQuestionEnd = obj.optBoolean("isQuestionEnd");
				questionList.appendRateA = obj.optString("appendRateA");
				questionList.appendRateB = obj.optString("appendRateB");
				questionList.appendRateC = obj.optString("appendRateC");
				questionList.purchaseRecordId = purchaseRecordId;
				
				JSONArray arrayA = obj.getJSONArray("questionListA");
				if(arrayA != null){
					// Group A keeps only one question: the first object of the first inner array.
					// A reply like [[{q1}],[{q2}]] adds only q1.
					JSONObject item = arrayA.getJSONArray(0).getJSONObject(0);
					GuessQuestions guessQuestions = new GuessQuestions();
					ModelJsonMapper.fillGuessQuestions(guessQuestions, item);
					questionList.questionListA.add(guessQuestions);
				}
				
				JSONArray arrayB = obj.getJSONArray("questionListB");
				if(arrayB != null){
					for(int i = 0; i < arrayB.length(); i++){
						// Each element of group B is itself an array whose first object is the
						// question, so [[{q1}],[{q2}]] adds q1 and q2; group C below is read the
						// same way.
						JSONObject item = arrayB.getJSONArray(i).getJSONObject(0);
						GuessQuestions guessQuestions = new GuessQuestions();
						ModelJsonMapper.fillGuessQuestions(guessQuestions, item);
						questionList.questionListB.add(guessQuestions);
					}
				}
				
				JSONArray arrayC = obj.getJSONArray("questionListC");
				if(arrayC != null){
					for(int i = 0; i < arrayC.length(); i++){
						JSONObject item = arrayC.getJSONArray(i).getJSONObject(0);
						GuessQuestions guessQuestions = new GuessQuestions();
						ModelJsonMapper.fillGuessQuestions(guessQuestions, item);
						questionList.questionListC.add(guessQuestions);
					}
				}
				handler.sendMessage(handler.obtainMessage(0, questionList));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("querySurpriseGuessQuestionsAndAnswers", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 查询惊喜优惠答题详情
	 * @param purchaseRecordId
	 * @param handler
	 */
	public static void querySurpriseAnswersDetail(String purchaseRecordId, Handler handler){
		QuestionsAnswer questionsAnswer = new QuestionsAnswer();
		try{
			// Fills a QuestionsAnswer from two parallel reply arrays: "questions" gives the
			// question text and right answer of each item, "answers" gives the user's answers, in
			// server order, with no matching by id.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/querySurpriseGuessAnswersDetail", session, new String[][]{{"purchaseRecordId", purchaseRecordId}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				questionsAnswer.type = obj.optString("type");
				questionsAnswer.purchaseRecordId = purchaseRecordId;
				
				JSONArray questionsArray = obj.getJSONArray("questions");
				if(questionsArray != null){
					for(int i = 0; i < questionsArray.length(); i++){
						JSONObject item = questionsArray.getJSONObject(i);
						questionsAnswer.questionAry.add(item.optString("question"));
						String rightAnswer = item.optString("rightAnswer");
						// optString returns "" for a missing key and "null" for a JSON null, so
						// both are shown as "?" to mark an answer not yet revealed.
						if(rightAnswer == null || "".equals(rightAnswer) || "null".equals(rightAnswer))
							rightAnswer = "?";
						questionsAnswer.rightAnswerAry.add(rightAnswer);
						// planId and appendRate are overwritten on every loop pass, so they end up
						// holding the last question's values; with no questions they keep their
						// defaults.
						questionsAnswer.planId = item.optString("planId");
						questionsAnswer.appendRate = item.optDouble("appendRate");
					}
				}
				
				JSONArray answersArray = obj.getJSONArray("answers");
				if(answersArray != null){
					for(int i = 0; i < answersArray.length(); i++){
						JSONObject item = answersArray.getJSONObject(i);
						questionsAnswer.userAnswer.add(item.optString("answer"));
					}
				}
				handler.sendMessage(handler.obtainMessage(0, questionsAnswer));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("querySurpriseGuessAnswersDetail", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void submitSurpriseGuessAnswers(String purchaseRecordId,String type,String answer1,String answer2,String answer3,String id1,String id2,String id3,Handler handler){
		try{
			// The form has exactly three answer and id slots; the caller passes each pair
			// separately, in the order the questions are to be matched. Success sends message 1.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/surpriseGuessAnswerQuestions",session,new String[][]{
					{"purchaseRecordId",purchaseRecordId},
					{"type",type},
					{"answer1",answer1},
					{"answer2",answer2},
					{"answer3",answer3},
					{"id1",id1},
					{"id2",id2},
					{"id3",id3}
			});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(1);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("surpriseGuessAnswerQuestions", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void saveSurpriseDeliveryAddress(String addressRecordId, String purchaseRecordId, Handler handler){
		try{
			// Links a saved address record to a purchase record; success sends message 2 with no
			// payload.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/saveSurpriseEnjoyDeliveryAddress", session, new String[][]{{"addressRecordId",addressRecordId},{"purchaseRecordId",purchaseRecordId}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(2);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("saveSurpriseGuessDeliveryAddress", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 注销
	 */
	public static void logout() {
		// Takes no handler and ignores the reply; failures are only stored and logged. It does not
		// clear loginCustInfo or the session here.
		try {
			HttpUtil.postForm(AppContext.getInstance().getStatusText() + "/loginDLCtrl/logout", session,(String[][]) null);
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("executeExit", lastException);
		}
	}
	
	/**
	 * 签到
	 * @param handler
	 */
	public static void checkIn(Handler handler) {
		try {
			// Posts a check-in, copies the updated points, streak days and invite code into
			// loginCustInfo, then builds the list of CheckInRules and marks the rules already
			// awarded. The list arrives in message 50.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/points/checkIn", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			List<CheckInRules> tList = new ArrayList<CheckInRules>();
			if(result){
				// These fields are written before the rule arrays are parsed, so they stay updated
				// even if the later parsing throws and 101 is sent.
				loginCustInfo.totalPoints = obj.optString("totalPoints");
				loginCustInfo.todayCheckInObtainPoints = obj.optInt("todayCheckInObtainPoints");
				loginCustInfo.days = obj.optInt("successiveCheckInDays");
				loginCustInfo.inviteCode = obj.optString("inviteCode");
				
				JSONArray rulesArray = obj.getJSONArray("checkInRules");
				if(rulesArray != null){
					for(int i = 0; i < rulesArray.length(); i++){
						JSONObject item = rulesArray.getJSONObject(i);
						CheckInRules tem = new CheckInRules();
						tem.signIn = item.optInt("signIn");
						tem.couponsAmount = item.optInt("couponsAmount");
						tList.add(tem);
					}
				}
				List<String> indexList = new ArrayList<String>();
				// awardList entries are turned into strings here and parsed back into integer
				// indexes below, so numeric and string entries both work.
				JSONArray indexs = obj.getJSONArray("awardList");
				if(indexs != null){
					for(int i = 0; i < indexs.length(); i++){
						indexList.add(indexs.get(i).toString());
					}
				}
				if(indexList != null && indexList.size() >0){
					for(int i = 0; i < indexList.size(); i++){
						// Each award entry is an index into the rule list. With seven rules and an
						// awardList of [0, 2], rules 0 and 2 get awardAlready set; an index of 7
						// or above, or a non-numeric entry, throws and the call reports 101.
						int j = Integer.parseInt(indexList.get(i));
						if(tList != null && tList.size() > 0){
							CheckInRules ter = tList.get(j);
							ter.awardAlready = true;
							// The same object is put back at index j, so the list keeps its size
							// and order; the flag set above is the only change.
							tList.remove(j);
							tList.add(j, ter);
						}
					}
				}
				handler.sendMessage(handler.obtainMessage(50, tList));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		} catch (Exception e) {
			lastException = e;
			LogUtil.logException("checkIn", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	//查询可用积分
	public static void queryTotalPoints(Handler handler){
		try{
			// Reads totalPoints as text into loginCustInfo and signals message 1; a missing key
			// stores an empty string.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/points/queryTotalPoints", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				loginCustInfo.totalPoints = obj.optString("totalPoints");
				handler.sendEmptyMessage(1);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryTotalPoints", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void cancelWithdraw(String id,Handler handler){
		try{
			// Cancels one withdrawal by its record id; success sends 0, and errors log under the
			// "queryTotalPoints" tag.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/payaccountCtrl/cancleWithdraw", session, new String[][]{{"withdrawRecordId", id}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(0);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryTotalPoints", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryPointsValue(String productCode, String exchangeAmount, String productType, Handler handler){
		new PointsShopProductInfo();
		try{
			JSONObject obj;
			// productType must not be null, or this throws and reports 101. Only the "gas" type
			// sends the caller's exchangeAmount; every other type sends an empty exchangeAmount to
			// the same endpoint.
			if(productType.equals("gas")){
				obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/queryPointsValueByProductCode", session, new String[][]{{"productCode", productCode},{"exchangeAmount", exchangeAmount+""}});
			}
			else{
				obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/queryPointsValueByProductCode", session, new String[][]{{"productCode", productCode},{"exchangeAmount", ""}});
			}
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				// getString, unlike the optString used elsewhere, throws on a missing "points"
				// key, so that case reports 101 instead of sending an empty value.
				String points = obj.getString("points");
				handler.sendMessage(handler.obtainMessage(0, points));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryPointsValueByProductCode", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void exchangePoints(String productCode, String mobileNo, String tradePassword, Handler handler){
		try{
			// Exchanges points for a product by code, sending the mobile number and trade
			// password; success sends message 2.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/exchange", session, new String[][]{{"productCode", productCode}, {"mobileNo", mobileNo}, {"tradePassword", tradePassword}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(2);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("exchange", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void exchangeGasCard(String gasCardNo, String contactName, String contactMobileNo, String amount, String tradePassword, Handler handler){
		try{
			// Exchanges points for a gas-card top-up, sending the card number, contact details,
			// amount and trade password; success sends message 2, the same code as exchangePoints.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/exchangeGasCard", session, 
					new String[][]{{"gasCardNo",gasCardNo}, {"contactName", contactName}, {"contactMobileNo", contactMobileNo}, {"amount", amount}, {"tradePassword", tradePassword}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(2);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("exchangeGasCard", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void exchangeCoupon(String code, Handler handler){
		try{
			// Redeems a coupon code; success sends message 1 and no coupon list is refreshed here.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/loginDLCtrl/couponExchange", session, new String[][]{{"code",code}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				handler.sendEmptyMessage(1);
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("couponExchange", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryNewbiePurchaseStatus(Handler handler){
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/productOrderCtrl/showNewbiePurchasePage", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				// The flag is stored on loginCustInfo and also sent, boxed as a Boolean, in
				// message 5.
				loginCustInfo.expired = obj.optBoolean("expired");
				handler.sendMessage(handler.obtainMessage(5, loginCustInfo.expired));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1,errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("showNewbiePurchasePage", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryShareCode(Handler handler){
		try{
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/registerCtrl/queryTwoDimensionalCodeDownloadUrl", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				Share share = new Share();
				
				String url = obj.optString("fileServerUrl");
				String path = obj.optString("path");
				// The code image URL is fileServerUrl joined with path; missing keys give empty
				// strings, so a reply with only "path" yields just that path.
				share.twoDimensionalCodeUrl = url+path;
				share.inviteLink = obj.optString("inviteLink");
				share.inviteCode = obj.optString("inviteCode");
				handler.sendMessage(handler.obtainMessage(0, share));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryTwoDimensionalCodeDownloadUrl", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void sharePoints(String mediaType, Handler handler){
		try{
			// Reports a share through the given mediaType; the points string from the reply
			// arrives in message 5.
			JSONObject obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/points/share", session, new String[][]{{"mediaType", mediaType}});
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				String points = obj.optString("points");
				handler.sendMessage(handler.obtainMessage(5, points));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("share", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	public static void queryMobileProducts(String productKind, Handler handler){
		PointsShopProductSubTypeInfo ps = new PointsShopProductSubTypeInfo();
		JSONObject obj = null;
		try{
			// Only "flow" and "telphoneCharge" pick an endpoint; any other value leaves obj null,
			// and the optBoolean call below then throws, which reports 101.
			if(productKind.equals("flow")){
				obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/queryMobileTraffic", session, (String[][])null);
			}
			if(productKind.equals("telphoneCharge")){
				obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/queryMobileFee", session, (String[][])null);
			}
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				List<PointsShopProductInfo> list = new ArrayList<PointsShopProductInfo>();
				// Three carrier arrays are read: "yiDong", "lianTong" and "dianXin". Each is
				// stored in ps.map under its own key, and all three must be present, or
				// getJSONArray throws and 101 is sent.
				JSONArray array = obj.getJSONArray("yiDong");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						PointsShopProductInfo point = new PointsShopProductInfo();
						ModelJsonMapper.fillPointsShopProductInfo(point, item);
						list.add(point);
					}
					ps.map.put("yiDong", list);
				}
				List<PointsShopProductInfo> list1 = new ArrayList<PointsShopProductInfo>();
				JSONArray array1 = obj.getJSONArray("lianTong");
				if(array1 != null){
					for(int i = 0; i < array1.length(); i++){
						JSONObject item = array1.getJSONObject(i);
						PointsShopProductInfo point = new PointsShopProductInfo();
						ModelJsonMapper.fillPointsShopProductInfo(point, item);
						list1.add(point);
					}
					ps.map.put("lianTong", list1);
				}
				JSONArray array2 = obj.getJSONArray("dianXin");
				List<PointsShopProductInfo> list2 = new ArrayList<PointsShopProductInfo>();
				if(array2 != null){
					for(int i = 0; i < array2.length(); i++){
						JSONObject item = array2.getJSONObject(i);
						PointsShopProductInfo point = new PointsShopProductInfo();
						ModelJsonMapper.fillPointsShopProductInfo(point, item);
						list2.add(point);
					}
					ps.map.put("dianXin", list2);
				}
				// Message 3 carries the whole map, so the handler picks a carrier's list by key.
				handler.sendMessage(handler.obtainMessage(3, ps));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryMobileTraffic", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
	
	public static void queryGasCards(Handler handler){
		PointsShopProductSubTypeInfo ps = new PointsShopProductSubTypeInfo();
		JSONObject obj = null;
		try{
			// Gas-card products come from the "gasCard" array but are stored in ps.map under
			// "gas", and the map is sent in message 3, the same code as queryMobileProducts.
			obj = HttpUtil.postForm(AppContext.getInstance().getStatusText()+"/pointsshop/queryGasCard", session, (String[][])null);
			boolean result = obj.optBoolean("result");
			String errorMessage = obj.optString("errorMessage");
			if(result){
				List<PointsShopProductInfo> list = new ArrayList<PointsShopProductInfo>();
				JSONArray array = obj.getJSONArray("gasCard");
				if(array != null){
					for(int i = 0; i < array.length(); i++){
						JSONObject item = array.getJSONObject(i);
						PointsShopProductInfo point = new PointsShopProductInfo();
						ModelJsonMapper.fillPointsShopProductInfo(point, item);
						list.add(point);
					}
					ps.map.put("gas", list);
				}
				handler.sendMessage(handler.obtainMessage(3, ps));
			}
			else{
				handler.sendMessage(handler.obtainMessage(-1, errorMessage));
			}
		}
		catch(Exception ex){
			lastException = ex;
			LogUtil.logException("queryGasCard", lastException);
			handler.sendEmptyMessage(101);
		}
	}
	
}
