/*
 * Contract to check a Profile and to send a parameter map to a URL.
 */
package com.selrerix.yqxq.profile;

import java.util.HashMap;

public interface ProfileCallback {
	public boolean checkProfile(Profile profile);
	public boolean sendProfile(String url, HashMap<String, Object> params);
}
