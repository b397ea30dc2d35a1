package com.telbetra.core;

/**
 * 
 * used as a return value
 * 
 *
 */
public final class Ret {
	public Throwable throwable; //  option ret value	
	public Object obj;
	
	public Ret() {
		
	}
	
	public Ret (Throwable throwable, Object obj) {
		this.throwable = throwable;
		this.obj = obj;
	}
	
	

}
