package com.selrerix.yqxq.locus;

import android.content.SharedPreferences;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CryptoUtil;

/**
 * Logs in off the main thread with the decrypted stored account and password, and passes
 * fragment.handler for the result.
 */
class LoginThread extends Thread {
    final PasswordFragment fragment;
    private final SharedPreferences preferences;

    LoginThread(PasswordFragment passwordFragment, SharedPreferences sharedPreferences) {
        fragment = passwordFragment;
        preferences = sharedPreferences;
    }

    @Override
    public void run() {
        try {
            ServerApi.loginWithFlag(CryptoUtil.decrypt(preferences.getString("login_account", "")), CryptoUtil.decrypt(preferences.getString("login_password", "")), AppConstants.lastMessage, fragment.handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
