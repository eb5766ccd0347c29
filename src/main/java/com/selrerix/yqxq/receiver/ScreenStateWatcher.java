/*
 * Reports screen on, screen off and device unlock to one ScreenStateListener. setListener stores
 * the listener, registers a receiver for the screen-on, screen-off and user-present broadcasts,
 * and reports the current screen state once. That state is read from PowerManager.isScreenOn by
 * reflection and is only ever on or off, never user present. unregister stops the broadcasts.
 */
package com.selrerix.yqxq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.reflect.Method;

/**
 * @description reports screen on/off changes to a listener
 * 
 **/
public class ScreenStateWatcher
{

    private Context context = null;
    private ScreenStateListener listener = null;
    private ScreenReceiver receiver = null;

    /**
     * Static, so each new instance repeats the lookup and overwrites it; it stays null if the
     * lookup fails.
     */
    private static Method isScreenOnMethod = null;

    public ScreenStateWatcher(Context context)
    {
        this.context = context;
        receiver = new ScreenReceiver();
        try
        {
            isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
        }
        catch (NoSuchMethodException e)
        {

        }
    }

    /**
     * Registers before dispatching the current state, so a change arriving in between is still
     * delivered as a broadcast; this is also what makes unregister valid.
     */
    public void setListener(ScreenStateListener listener)
    {
        this.listener = listener;
        registerReceiver();
        dispatchState();
    }

    private void registerReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // USER_PRESENT is sent when the keyguard is dismissed, which is separate from the screen
        // turning on.
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    private void dispatchState()
    {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If reflection fails, isScreenOn returns false and the listener hears screen off.
        if (ScreenStateWatcher.isScreenOn(pm))
        {
            if (listener != null)
            {
                listener.onScreenOn();
            }
        }
        else
        {
            if (listener != null)
            {
                listener.onScreenOff();
            }
        }
    }

    private static boolean isScreenOn(PowerManager pm)
    {
        boolean result = false;
        try
        {
            // Any exception, including one from a null method, is caught and the result stays
            // false.
            result = (Boolean) isScreenOnMethod.invoke(pm);
        }
        catch (Exception e)
        {

        }
        return result;
    }

    public void unregister()
    {
        // Calling this without an earlier setListener makes Android throw
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }

    private class ScreenReceiver extends BroadcastReceiver
    {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The filter admits only screen on, screen off and user present (unlocked).
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction))
            {
                listener.onScreenOn();
            }
            else if (Intent.ACTION_SCREEN_OFF.equals(lastAction))
            {
                listener.onScreenOff();
            }
            else if (Intent.ACTION_USER_PRESENT.equals(lastAction))
            {
                // Unlock arrives as its own callback after onScreenOn, so code waiting for the
                // user belongs here, not in onScreenOn.
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        abstract void onScreenOn();

        abstract void onScreenOff();

        abstract void onUserPresent();
    }
}
