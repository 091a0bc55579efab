/*
 * Builds a string map through chained add calls, with checks for missing or blank keys.
 */
package com.ny33333.wanhe.beans;

import java.util.HashMap;
import java.util.Map;

public class PostData {
	Map<String,String> map = new HashMap<String, String>();
	
	public PostData add(String key, String value) {
		this.map.put(key, value);
		return this;
	}
	
	/**
	 * True when the key is absent or its stored value is null or empty.
	 */
	public boolean isEmpty(String key) {
		return this.map.get(key) == null || this.map.get(key).equals("");
	}
	
	public boolean isNull(String key) {
		return this.map.get(key) == null;
	}
	
	public Map<String, String> getMap() {
		return this.map;
	}
	
}
