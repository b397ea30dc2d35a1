/*
 * Holds a login's permitted actions as names mapped to integers. The map keeps insertion order and
 * is returned by reference, not copied.
 */
package com.telbetra.web;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgmLoginProfile implements Serializable {

	private static final long serialVersionUID = 201503220736L;

	protected String tags;

	protected Map<String, Integer> canDoActions;

	public AgmLoginProfile() {
		this.canDoActions = new LinkedHashMap<String, Integer>();
	}

	public Map<String, Integer> getCanDoActions() {
		return canDoActions;
	}
}
