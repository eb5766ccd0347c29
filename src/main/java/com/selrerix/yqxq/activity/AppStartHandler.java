/*
 * Dispatches messages posted to the start screen by their what code. Each code calls back into
 * AppStartActivity to open the main or guide screen, show the update dialog, check first launch or
 * load the toolbar images. Unknown codes fall through to the base handler.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.dialog.HomeUpdateHelper;

class AppStartHandler extends Handler {
    final AppStartActivity activity;

    AppStartHandler(AppStartActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1000:
                activity.goToMain();
                break;
            case 1001:
                // startState is cleared before goToGuide runs, so that method already sees 0.
                activity.startState = 0;
                activity.goToGuide();
                break;
            case 22:
                // versionInfo and versionContent must be set on the activity before code 22 is
                // posted.
                HomeUpdateHelper.showUpdateDialog(activity.context,
                        activity.versionInfo.serverVersion, activity.versionInfo.appURL, activity.versionContent);
                break;
            case 23:
                activity.checkFirstLaunch();
                break;
            case 0:
                activity.loadToolbarImages();
                break;
        }
        super.handleMessage(message);
    }
}
