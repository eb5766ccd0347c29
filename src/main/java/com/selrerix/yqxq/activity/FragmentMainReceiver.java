/*
 * Broadcast receiver that lets other screens steer FragmentMainActivity. It sets productPage from
 * an index extra and, when a login flag arrives, switches to tab 0.
 */
package com.selrerix.yqxq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentMainReceiver extends BroadcastReceiver {
    final FragmentMainActivity activity;

    FragmentMainReceiver(final FragmentMainActivity activity) {
        this.activity = activity;
    }

    /**
     * receive messages from other page including the product logins' page
     * index, login success status.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A missing or empty index resets productPage to 0. A value like "2" sets it to 2, and a
        // non-numeric string makes parseInt throw NumberFormatException.
        String productIndex = intent.getExtras().getString("productViewPageIndex");
        if (productIndex != null && !"".equals(productIndex)) {
            activity.productPage = Integer.parseInt(productIndex);
        } else {
            activity.productPage = 0;
        }

        String loginSucc = intent.getExtras().getString("loginCertification");
        // A "true" login flag overrides any index just read and shows tab 0 with product page 0.
        if (loginSucc != null && !"".equals(loginSucc) && loginSucc.equals("true")) {
            activity.productPage = 0;
            activity.showTab(0, activity.productPage);
        }
    }
}
