/*
 * Classifies the current connection as Wi-Fi, mobile or none by asking ConnectivityManager about
 * each network type in turn.
 */
package com.selrerix.yqxq.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeUtil {
	
	  public static final int TYPE_NONE = 0;  
      public static final int TYPE_WIFI = 1;  
      public static final int TYPE_MOBILE = 2;
      
      public static int getNetworkType(final Context context) {  
          // Starts as TYPE_NONE, which is returned when neither check below matches.
          int networkType = TYPE_NONE;  
          ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
          NetworkInfo.State state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();  
          // Wi-Fi is checked first and wins when both are up. CONNECTING counts as connected, so a
          // link still being set up is reported too.
          if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {  
              networkType = TYPE_WIFI;  
          } else {  
              NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  
              // Devices without a mobile network return null here, so the state becomes null and
              // the result stays TYPE_NONE.
              state = mobileInfo != null ? mobileInfo.getState() : null;  
              if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {  
                  networkType = TYPE_MOBILE;  
              }   
          }  
          return networkType;  
      }
}
