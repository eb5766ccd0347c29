/*
 * Turns the system's close-system-dialogs broadcast into a home-key callback. A caller builds it
 * with a context, sets a HomeKeyCallback, calls register, and later calls unregister. The inner
 * receiver forwards only broadcasts whose "reason" extra equals "homekey".
 */
package com.selrerix.yqxq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @description listens for the home key through the close-system-dialogs broadcast
 * 
 **/
public class HomeKeyListener
{

    /**
     * Kept so that unregister uses the same context the receiver was registered with.
     */
    private Context context = null;
    private IntentFilter filter = null;
    private HomeKeyCallback listener = null;
    private HomeKeyReceiver receiver = null;

    private static final String HOME_KEY_VALUE = "homekey";
    private static final String REASON_KEY = "reason";


    public HomeKeyListener(Context context)
    {
        this.context = context;
        receiver = new HomeKeyReceiver();
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomeKeyListener(HomeKeyCallback listener)
    {
        this.listener = listener;
    }

    public void register()
    {
        context.registerReceiver(receiver, filter);
    }

    public void unregister()
    {
        // Calling this without an earlier register makes Android throw IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }

    class HomeKeyReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            handleReceive(context, intent);
        }

        public void handleReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                String reason = intent.getStringExtra(REASON_KEY);
                // A broadcast with no reason extra is ignored.
                if (reason != null)
                {
                    // The listener field is read on each broadcast, so a callback set after
                    // register still takes effect.
                    if (listener != null && reason.equals(HOME_KEY_VALUE))
                    {
                        listener.onHomeKeyPressed();
                    }
                }
            }
        }
    }

    public interface HomeKeyCallback {
    	void onHomeKeyPressed();
    }
}
