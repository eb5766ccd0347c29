/*
 * Serializable wrapper that stores and returns the same String map reference. values is null until
 * setValues is called, and serialization succeeds only if the map itself is serializable.
 */
package com.selrerix.yqxq.util;

import java.io.Serializable;
import java.util.Map;

public class StringMapHolder implements Serializable {

	private static final long serialVersionUID = 1L;
	private Map<String,String> values;
	
	public Map<String,String> getValues(){
		return this.values;
	}
	public void setValues(Map<String,String> map){
		this.values=map;
	}

}
