/*
 * Mutable session holder. HttpUtil.postBytes reads it to send a JSESSIONID cookie and updates it
 * from the Set-Cookie header of each 200 response.
 */
package com.selrerix.yqxq.util;

/**
 * A helper class for session relative information.
 *
 */
public class SessionInfo {
	public SessionInfo() {

	}

	public SessionInfo(String sessionId, String cookie) {
		this.sessionId = sessionId;
		this.cookie = cookie;
	}

    /**
     * session id
     */
    public String sessionId = null;

    /**
     * cookie String
     */
    public String cookie = null;
}
