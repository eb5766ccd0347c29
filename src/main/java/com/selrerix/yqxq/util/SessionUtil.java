/*
 * Clears local login state. clearSession replaces the cached login info, marks the app inactive
 * and deletes the three stored login keys from PREF_NAME, while clearCredentials only deletes
 * those keys.
 */
package com.selrerix.yqxq.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.LoginCustInfo;

public class SessionUtil {
	
	
	public static void clearSession(Activity act,Context context){
		// After this, ServerApi.loginCustInfo holds a fresh LoginCustInfo, not null.
		ServerApi.loginCustInfo = new LoginCustInfo();
		//离开帐号置成未激活
		AppContext.getInstance().active = false;
		//清除账号密码
		SharedPreferences sp=act.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();
		ed.remove(AppConstants.LOGIN_ACCOUNT_KEY);
		ed.remove(AppConstants.LOGIN_PASSWORD_KEY);
		ed.remove(AppConstants.LOCUS_PATTERN_PASSWORD_KEY);
		// commit writes synchronously, so the keys are gone from storage before the method
		// returns.
		ed.commit();
	}
	
	/**
	 * 清空账号密码
	 * @param act
	 */
	public static void clearCredentials(Activity act){
		SharedPreferences sp=act.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();
		ed.remove(AppConstants.LOGIN_ACCOUNT_KEY);
		ed.remove(AppConstants.LOGIN_PASSWORD_KEY);
		ed.remove(AppConstants.LOCUS_PATTERN_PASSWORD_KEY);
		ed.commit();
	}

}
