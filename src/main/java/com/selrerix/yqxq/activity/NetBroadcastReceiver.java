/*
 * Receives broadcasts and acts only on the connectivity-change action. For that action it
 * refreshes AppContext.systemType from NetworkTypeUtil, then calls onNetworkChanged on every
 * registered listener in list order.
 */
package com.selrerix.yqxq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.NetworkTypeUtil;

import java.util.ArrayList;

/**
 * 网络状态广播接收类
 * 
 * 
 */
public class NetBroadcastReceiver extends BroadcastReceiver 
{
	/**
	 * A process-wide static list: listeners stay until they are removed from it.
	 */
	public static ArrayList<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();
	private static String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

	public interface NetworkChangeListener
	{
		public void onNetworkChanged();
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// 判断是否为网络连接变化的广播
		if (intent.getAction().equals(connectivityAction)) 
		{	
			AppContext.systemType = NetworkTypeUtil.getNetworkType(context);
			if (listeners.size() > 0)
			{
				for (NetworkChangeListener listener : listeners) 
				{
					listener.onNetworkChanged();
				}
			}
		}
	}
}
