/*
 * Holds one signed-in user's identity, session ids, creation time and permission profile. It is
 * serializable so it can be stored in the HTTP session.
 */
package com.telbetra.web;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class AgmLogin implements Serializable {

	private static final long serialVersionUID = 201512251817L;

	private Date created;

	private String sessionId;

	private String sessionUid;

	private String userid;

	private String fullname;

	/**
	 * These public fields are not set by the constructor and stay null until callers assign them.
	 */
	public String employeeid;

	public String rolename;
	public String remoteAddr;
	public String x_forwarded_for;

	AgmLoginProfile profile;

	public AgmLogin(String userid, String fullname, String sessionId, String sessionUid) {
		// Starting with the shared empty profile keeps getCanDoActions from hitting null until
		// setProfile is called.
		this.profile = AgmLoginProfile_Nothing.Instance;

		this.userid = userid;
		this.fullname = fullname;

		this.created = new Date();

		this.sessionId = sessionId;

		// With no session uid given, a fresh one is drawn from the shared RandomString in AgmWeb.
		if (sessionUid == null) {
			this.sessionUid = AgmWeb.Instance.randomString.getNext();
		} else {
			this.sessionUid = sessionUid;
		}
	}

	public Date getCreated() {
		return created;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionUid() {
		return sessionUid;
	}

	public String getUserId() {
		return userid;
	}

	public String getFullName() {
		return fullname;
	}

	public void setProfile(AgmLoginProfile profile) {
		this.profile = profile;
	}

	public Map<String, Integer> getCanDoActions() {
		// Returns the profile's own map, so changes made through it change the profile.
		return this.profile.getCanDoActions();
	}
}
