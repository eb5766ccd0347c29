/*
 * Gathers identifying and environment details of the device behind an Activity and returns them as
 * one JSON string. getDeviceInfo reads IMEI and IMSI, on API 23 and later only when the
 * phone-state permission is granted. It adds the model, OS release, screen size, the Wi-Fi MAC
 * address and the first non-loopback IPv4 address from getLocalIp. The connection type is filled
 * in only when isNetworkConnected reports a connected network. The Activity given to the
 * constructor supplies every system service and the window used for the metrics.
 */
package com.torsazo.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(23)
public final class DeviceInfo {

	Activity activity;

	public DeviceInfo(Activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	private static String getLocalIp() {
		String ipaddress = "获取IP失败";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			InetAddress inetAddress;
			for (; en.hasMoreElements();) {
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {

						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return ipaddress;
	}

	/**
	 * Returns true as soon as any network from getAllNetworkInfo is CONNECTED, not only the active
	 * one.
	 */
	private boolean isNetworkConnected() {

		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	protected final String getDeviceInfo() {

		String imei = null;
		String imsi = null;
		// 判断是否有手机状态获取权限，因为之后要获取imei和imsi。
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From API 23 the permission is a runtime grant, so it is checked first. Without it
			// both IDs stay null, and JSONObject.put with a null value leaves those keys out of
			// the result.
			boolean hasPhoneStatePermissions = activity.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
			if (hasPhoneStatePermissions) {
				TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					imei = tm.getDeviceId();
					imsi = tm.getSubscriberId();
				}
			}
		}else {
			// Below API 23 the permission is granted at install time, so the IDs are read
			// directly.
			TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				imei = tm.getDeviceId();
				imsi = tm.getSubscriberId();
			}
		}

		String model = Build.MODEL; // 手机型号
		String brand = Build.BRAND; // 手机品牌
		String androidCodeName = Build.VERSION.CODENAME; // 操作系统代号
		WifiManager wifiMgr = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		String macAddress = wifiMgr.getConnectionInfo().getMacAddress();

		DisplayMetrics dm = new DisplayMetrics(); // 屏幕信息
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size is width, then "*", then height in pixels, for example "1080*1920".
		String screenInfo = Integer.toString(dm.widthPixels) + "*"
				+ Integer.toString(dm.heightPixels);

		// 获取手机IP地址
		String ipString = getLocalIp();
		// 获取网络状态
		String statusOfNetwork = "Access Not Available";
		if (isNetworkConnected()) {
			final ConnectivityManager check = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			int netType = 0;
			// getActiveNetworkInfo is read only after isNetworkConnected found some connected
			// network. A type other than mobile or Wi-Fi keeps the "Access Not Available" value.
			netType = check.getActiveNetworkInfo().getType();
			if (netType == ConnectivityManager.TYPE_MOBILE) { // mobile
				// network
				statusOfNetwork = (new String("数据流量"));
			} else if (netType == ConnectivityManager.TYPE_WIFI) { // WiFi network
				statusOfNetwork = (new String("Wifi"));
			}
		}
		String androidVersion = Build.VERSION.RELEASE; // 操作系统版本
		String deviceInfoEncoded;

		JSONObject deviceInfoJson = new JSONObject();
		try {
			deviceInfoJson.put("imei", imei);
			deviceInfoJson.put("imsi", imsi);
			deviceInfoJson.put("model", model);
			deviceInfoJson.put("systemVersion", androidVersion);
			deviceInfoJson.put("systemName", "android");
			deviceInfoJson.put("scaleInfo", screenInfo);
			deviceInfoJson.put("ip", ipString);
			deviceInfoJson.put("connectType", statusOfNetwork);
			deviceInfoJson.put("macAddress", macAddress);
			deviceInfoEncoded = deviceInfoJson.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
			// If building the JSON throws, a fixed error text is returned instead of JSON, so
			// callers always get a non-null string.
			deviceInfoEncoded = "android_deviceInfo获取异常";
		}

		return deviceInfoEncoded;
	}
}
