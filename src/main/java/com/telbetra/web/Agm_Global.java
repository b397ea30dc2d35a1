/*
 * Interface fields are implicitly public static final; this one names the "userinfo" key.
 */
package com.telbetra.web;

public interface Agm_Global {

	public static final String USERINFO = "userinfo";
}
