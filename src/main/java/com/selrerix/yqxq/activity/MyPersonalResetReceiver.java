/*
 * Listens for a broadcast whose extras hold resetUserLoginPassword. When that value is the text
 * true, it opens LoginActivity and finishes the personal screen. Any other value, including null
 * or empty, is ignored.
 */
package com.selrerix.yqxq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class MyPersonalResetReceiver extends BroadcastReceiver {
    final MyPersonalActivity activity;

    MyPersonalResetReceiver(MyPersonalActivity activity0) {
        activity = activity0;
    }

    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        String flag = bundle.getString("resetUserLoginPassword");
        if (flag != null && !flag.equals("")) {
            if (flag.equals("true")) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
                activity.finish();
            }
        }
    }
}
