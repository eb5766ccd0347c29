/*
 * Finishes the PasswordFragment's activity when a broadcast's "switchAccount" extra equals "true".
 * Any other value, or a null one, leaves the activity open.
 */
package com.selrerix.yqxq.locus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SwitchAccountReceiver extends BroadcastReceiver {
    final PasswordFragment fragment;

    SwitchAccountReceiver(PasswordFragment passwordFragment) {
        fragment = passwordFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String flag = intent.getExtras().getString("switchAccount");
        // The equals("true") test alone decides the outcome; the null and empty checks only guard
        // it.
        if (flag != null && !"".equals(flag) && flag.equals("true")) {
            fragment.getActivity().finish();
        }
    }
}
