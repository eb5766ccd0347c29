/*
 * Opens a URL with a default GET connection and returns its response stream, which the caller
 * reads and closes.
 */
package com.selrerix.yqxq.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlStreamUtil {
	
	public static InputStream openStream(String urlStr) {   
	    URL url = null;   
	    HttpURLConnection conn = null;   
	    InputStream ins = null;   
	    try {   
	        url = new URL(urlStr);   
	        conn = (HttpURLConnection) url.openConnection();   
	        // Any failure, including an HTTP error status that makes getInputStream throw, is
	        // printed and turns into a null return.
	        ins = conn.getInputStream();   
	    } catch (Exception e) {   
	        e.printStackTrace();   
	    }   
	    return ins;   
	}

}
