/*
 * Sends form-encoded POST requests and returns raw bytes or parsed JSON, carrying a JSESSIONID
 * cookie through a caller-owned SessionInfo. postForm builds the body and passes it to postBytes,
 * which sets headers from AppConstants, sends the body, reads a 200 response and updates the
 * session from Set-Cookie. Request and response bodies pass through xorWithKey, which XORs each
 * byte with the character 'c'. The response is transformed only when the server answers with a
 * User-Secure: true header. initTrustAllSsl replaces the default HTTPS socket factory, so it
 * affects only connections opened after it runs.
 */
package com.selrerix.yqxq.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpUtil{
	
	private static boolean secureEnabled=false;
	
	/**
     * Initialize a ssl context that uses the platform's default trust managers
     * @throws Exception thrown when initialize failed
     */
    public static void initTrustAllSsl() throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing null key and trust managers makes the context use the platform defaults, and
        // setting it as default affects every HttpsURLConnection created afterwards.
        sslContext.init(null, null, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }
    
	/**
	 * Returns the value between "JSESSIONID=" (11 characters, hence the offset) and the next ';',
	 * or up to the end if there is none: "JSESSIONID=abc; Path=/" gives "abc", and a header
	 * without that name gives null.
	 */
	private static String extractSessionId(String setCookie) {
        String sessionId = null;
        int start = setCookie.indexOf("JSESSIONID=");
		if (start == -1) {
			return null;
		}
        int end = setCookie.indexOf(";", start);
		if (end == -1) {
			sessionId = setCookie.substring(start + 11);
		} else {
			sessionId = setCookie.substring(start + 11, end);
		}
		return sessionId;
	}


	public static byte[] postBytes(String urlStr, SessionInfo sessionInfo,
			byte[] bytes) throws Exception {
        if(bytes!=null){
        	String bodyString=new String(bytes);
        }
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		boolean sucess = true;
		URL url = new URL(urlStr);
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		// Waits up to 20 s to connect and up to 80 s on each read before timing out.
		urlConnection.setConnectTimeout(20000);
		urlConnection.setReadTimeout(80000);

		if (sessionInfo != null && sessionInfo.sessionId != null) {
			urlConnection.setRequestProperty("Cookie", "JSESSIONID="
					+ sessionInfo.sessionId);
		}

		urlConnection.setRequestMethod("POST");
		urlConnection
				.setRequestProperty("Accept",
						"text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
		urlConnection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		urlConnection.setRequestProperty("device", AppConstants.DEVICE_TYPE);
		urlConnection.setRequestProperty("version", AppConstants.APP_VERSION);
		urlConnection.setRequestProperty("versionCode", AppConstants.VERSION_CODE+"");
		// Transforms the body array in place, so the caller's bytes are changed after this call.
		if (urlStr.startsWith("http://") && secureEnabled) {
			urlConnection.setRequestProperty("User-Secure", "true");
			xorWithKey(bytes);
		}
		if (bytes != null) {
			urlConnection.setDoOutput(true);
		}
		urlConnection.setDoInput(true);
		try {
			urlConnection.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bytes != null)
			urlConnection.getOutputStream().write(bytes);
		// Any status other than 200 leaves bos empty, so the method returns a zero-length array
		// instead of throwing.
		if (urlConnection.getResponseCode() == 200) {
			String customerEncrypt=urlConnection.getHeaderField("User-Secure");
			// Response bytes are XORed back only when the server marks them with User-Secure:
			// true; otherwise they are returned as received.
			boolean isCustomerEncrypted="true".equals(customerEncrypt);
			sucess = isCustomerEncrypted;
			InputStream ins = urlConnection.getInputStream();
			byte[] buf = new byte[1024];
			int len = -1;
			while ((len = ins.read(buf, 0, buf.length)) != -1) {
				bos.write(buf, 0, len);
			}
			if (sessionInfo != null) {
				String setCookie = urlConnection.getHeaderField("Set-Cookie");
				// A Set-Cookie without JSESSIONID still replaces sessionId, setting it to null,
				// and cookie keeps the whole raw header.
				if (setCookie != null && !"".equals(setCookie)) {
					sessionInfo.sessionId = extractSessionId(setCookie);
					sessionInfo.cookie = setCookie;
				}
			}
			ins.close();
		} else {
			sucess = false;
		}
		urlConnection.disconnect();
		byte[] dataArray = bos.toByteArray();
		if (sucess) {
			// Decrypt content first
			xorWithKey(dataArray);
		}
		
		return dataArray;
	}

	public static JSONObject postForm(String urlStr,
			SessionInfo sessionInfo, String[][] args) throws Exception {
		// With null args the body is "client=true". Otherwise pairs are joined with '&' and only
		// values are URL-encoded, so {{"a","x y"},{"b","1"}} gives "a=x+y&b=1".
		StringBuffer buf = new StringBuffer();
		if (args == null) {
			buf.append("client=true");
		} else {
			for (int i = 0; i < args.length; i++) {
				if (i > 0) {
					buf.append("&");
				}
				buf.append(args[i][0] + "="
						+ URLEncoder.encode(args[i][1], "UTF-8"));
			}
		}
		byte[] bytes = null;
		try {
			bytes = postBytes(urlStr, sessionInfo, buf.toString().getBytes());
			// A null or empty reply, which includes every non-200 response from postBytes, yields
			// null instead of a JSON object.
			if (bytes == null) {
				return null;
			}
			if (bytes.length == 0) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply is decoded with the platform default charset and must be a JSON object, or
		// JSONObject throws.
		JSONObject json = new JSONObject(new String(bytes));
		return json;
	}

	/**
	 * Simple XOR encryption with key
	 * 
	 * @param bytes
	 */
	 public static void xorWithKey(byte[] bytes) {
         if (bytes != null) {
             for (int i = 0; i < bytes.length; i++) {
                 // XOR with the same byte is its own inverse, so one call encodes and a second
                 // restores the input; null input is ignored.
                 bytes[i] ^= 'c';
             }
         }
     }

}
