/*
 * Defines a process type by key, with its name key built as processType.<key>.name, and collects
 * its activities in the order they are added.
 */
package com.telbetra.processes;

import com.telbetra.core.DesignObject;

import java.util.ArrayList;
import java.util.List;

public class ProcessType extends DesignObject {
	
	private List<ActivityType> activities = new ArrayList<ActivityType>();
	private ActivityType startActivity = null;
	
	public ProcessType(String key) {
		super(key, "processType." + key + ".name");
	}

	public List<ActivityType> getActivities() {
		// Returns the live list, not a copy.
		return this.activities;
	}

	public void addActivity(ActivityType activity) {
		this.activities.add(activity);
	}

}
