/*
 * Reports screen on and off to one ScreenStateCallback. setListener stores the callback, registers
 * a receiver for the screen-on and screen-off broadcasts, and at once reports the current state.
 * That state is read from PowerManager.isScreenOn by reflection. unregister stops the broadcasts.
 */
package com.selrerix.yqxq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.reflect.Method;

public class ScreenStateMonitor
{
    private Context context = null;
    private ScreenStateCallback listener = null;
    private ScreenReceiver receiver = null;

    /**
     * Static, so each new instance looks the method up again and overwrites it; it stays null if
     * the lookup fails.
     */
    private static Method isScreenOnMethod = null;

    public ScreenStateMonitor(Context context)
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
     * This is what registers the receiver, so it must run before unregister.
     */
    public void setListener(ScreenStateCallback listener)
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
        context.registerReceiver(receiver, filter);
    }

    private void dispatchState()
    {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If reflection fails, isScreenOn returns false and the listener hears screen off.
        if (ScreenStateMonitor.isScreenOn(pm))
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
            // A null method makes invoke throw; the exception is caught and the result stays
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
        context.unregisterReceiver(receiver);
    }

    private class ScreenReceiver extends BroadcastReceiver
    {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            lastAction = intent.getAction();
            // The listener is read on each broadcast, so it must be set before either screen
            // broadcast arrives.
            if (Intent.ACTION_SCREEN_ON.equals(lastAction))
            {
                listener.onScreenOn();
            }
            else if (Intent.ACTION_SCREEN_OFF.equals(lastAction))
            {
                listener.onScreenOff();
            }
        }
    }

    public interface ScreenStateCallback {
        void onScreenOn();

        void onScreenOff();
    }
}
