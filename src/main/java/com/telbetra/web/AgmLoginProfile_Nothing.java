/*
 * A single shared profile with no actions, used as every new AgmLogin's default.
 */
package com.telbetra.web;

public class AgmLoginProfile_Nothing extends AgmLoginProfile {

	private static final long serialVersionUID = -6940816185767351403L;

	private AgmLoginProfile_Nothing() {

	}

	/**
	 * All logins on the default profile share this map, so adding to it affects all of them.
	 */
	public static AgmLoginProfile_Nothing Instance = new AgmLoginProfile_Nothing();

}
