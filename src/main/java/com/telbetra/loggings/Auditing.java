/*
 * Builds comma-separated audit message text and holds the shared commons-logging Log under this
 * class's name.
 */
package com.telbetra.loggings;

import com.telbetra.web.AgmLogin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Auditing {
	public static Log log = LogFactory.getLog(Auditing.class);

	public static String getMessage(AgmLogin agmLogin, String message) {
		// Joins session id, user id and message with commas and no escaping, so session s1, user
		// u1, message login gives s1,u1,login.
		return new StringBuilder().append(agmLogin.getSessionId()).append(",").append(agmLogin.getUserId()).append(",").append(message).toString();
	}
	
	public static String getPreLoginMessage(String userId, String message) {
		// Puts the literal {NO-SESSION-ID} in the session column so lines written before login
		// keep the same three-field layout.
		return new StringBuilder().append("{NO-SESSION-ID},").append(userId).append(",").append(message).toString();
	}
	
}
