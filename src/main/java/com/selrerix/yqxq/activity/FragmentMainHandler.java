/*
 * Receives messages for FragmentMainActivity. On what 22 it opens HomeUpdateHelper's update dialog
 * using the version's serverVersion and appURL and the activity's versionContent, so those must be
 * set before that message is sent. Other codes, including 23, do nothing.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.dialog.HomeUpdateHelper;

//
// handler to process the server response/callback.
//
class FragmentMainHandler extends Handler {
    final FragmentMainActivity activity;

    FragmentMainHandler(final FragmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        if (msg.what == 22) {
            HomeUpdateHelper.showUpdateDialog(activity.activityContext, activity.version.serverVersion, activity.version.appURL,
                    activity.versionContent); // popup version update dialog.
        } else if (msg.what == 23) {

        }
    }
}
