/*
 * Reports whether any network is currently active and available, with overloads for an Activity
 * and a plain Context that run the same check.
 */
package com.selrerix.yqxq.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 判断网络状态是否可用
     * @param act
     * @return
     */
    public static boolean isNetworkAvailable(Activity act) {  
        
    	// Uses the application context, so the lookup does not depend on the calling Activity's
    	// lifetime.
    	ConnectivityManager mgr = (ConnectivityManager) act.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(mgr == null){
    		return false;
    	}
    	NetworkInfo ni = mgr.getActiveNetworkInfo();
    	// Returns true only when a ConnectivityManager exists, there is an active network, and
    	// that network reports itself available; otherwise it returns false.
    	if(ni != null && ni.isAvailable()){
    		return true;
    	}
        return false;  
    }
    
    public static boolean isNetworkAvailable(Context context) {  
        
    	// Identical to the Activity overload; which one runs depends on the argument's static
    	// type.
    	ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(mgr == null){
    		return false;
    	}
    	NetworkInfo ni = mgr.getActiveNetworkInfo();
    	if(ni != null && ni.isAvailable()){
    		return true;
    	}
        return false;  
    }
}
