/*
 * Process-wide singleton holding the start time and the random session uid generator used by
 * AgmLogin. It also keeps the login paths as mutable statics.
 */
package com.telbetra.web;

import com.telbetra.core.RandomString;

import java.util.Date;

public class AgmWeb {

	final long startTime;

	public final RandomString randomString;

	public static String login_url = "/login";
	public static String do_login_url = "/do-login";

	private AgmWeb() {

		startTime = new Date().getTime();

		randomString = new RandomString(130);
	}

	public String getStartTimeAsString() {
		// Milliseconds since the epoch, written as a decimal string.
		return startTime + "";
	}

	public static AgmWeb Instance = new AgmWeb();

}
