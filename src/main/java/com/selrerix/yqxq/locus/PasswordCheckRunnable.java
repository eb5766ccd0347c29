/*
 * Reads the stored gesture pattern from the "first_qzxq" preferences, decrypts it, and picks a
 * route. With no pattern it starts LocusActivity and finishes this activity. Otherwise it replaces
 * the content view with a PasswordFragment in "check" mode.
 */
package com.selrerix.yqxq.locus;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selrerix.yqxq.util.CryptoUtil;

class PasswordCheckRunnable implements Runnable {
    final CreatLocusActivity activity;

    PasswordCheckRunnable(CreatLocusActivity creatLocusActivity) {
        activity = creatLocusActivity;
    }

    @Override
    public void run() {
        String savedPassword = activity.getSharedPreferences("first_qzxq", Context.MODE_PRIVATE)
                .getString("locus_pattern_password", "");
        // If decrypt throws, savedPassword keeps the raw stored text, so a non-empty stored value
        // still leads to the check screen.
        try {
            savedPassword = CryptoUtil.decrypt(savedPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(savedPassword)) {
            activity.startActivity(new Intent(activity, LocusActivity.class));
            activity.finish();
        } else {
            activity.fragmentManager.beginTransaction().replace(android.R.id.content, PasswordFragment.newInstance("check")).commit();
        }
    }
}
