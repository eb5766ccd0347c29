package com.selrerix.yqxq.model;

import java.util.ArrayList;
import java.util.List;

public class LoginCustInfo {
    /**
     * custId defaults to 0 until filled.
     */
    public int custId;// 用户ID

    public String userName;// 真实姓名

    public String userType;// 用户类型

    /**
     * loginName, idCardNo and inviteCode start as "", so reads before login give "" rather than
     * null.
     */
    public String loginName = "";// 登录帐号

    public String userMobile;// 手机号码

    public String userEmail;// 邮箱

    public String userStatus;// 用户状态

    public String idCardNo = "";// 证件号码

    public String inviteCode = "";

    public String usableAmount;// 可用金额

    public String frozenCapital;// 冻结资金

    public String amount;// 账户总额

    public String mobileNo;// 银行预留手机号

    public String totalPoints;// 总积分

    public String branchBank;// 支行名称

    public String bankCardNo;// 储蓄卡号

    public String belongedBank;// 所属银行

    public int unreadAmount;

    /**
     * Starts as an empty list, so it can be iterated before any cards are added.
     */
    public List<Bank> bankList = new ArrayList<Bank>();

    public boolean expired = false;

    /**
     * days defaults to 0 while expired is false.
     */
    public int days;// 距离过期天数

    public int todayCheckInObtainPoints;// 今日签到送积分

    public String dueInAmount;// 待收金额

    public String expectedIncome;// 预期收益

    public String invitationCode;

}
