/*
 * Mutable int box that callers update through a shared reference; it holds -1 unless given a
 * value.
 */
package com.selrerix.yqxq.util;

public class IntHolder {
	
	public int value=-1;
	
	public IntHolder(){
		
	}
	
	public IntHolder(final int value){
		this.value=value;
	}
	
}
