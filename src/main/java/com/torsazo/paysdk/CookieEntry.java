/*
 * Plain holder for one cookie's name, value, domain and path, all public fields.
 */
package com.torsazo.paysdk;

/**
 * One cookie the pay server set, as copied out of the HTTP client's store.
 */
public final class CookieEntry {
	public String name;
	public String value;
	public String domain;
	public String path;
}
