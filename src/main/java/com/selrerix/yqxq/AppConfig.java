/*
 * Holds a single compile-time debug flag, fixed to true.
 */
package com.selrerix.yqxq;

public final class AppConfig {

	public static final boolean DEBUG =  true;
	
}
