/*
 * Design object for an activity type that holds an ordered list of process actions. Its name key
 * follows "activityType.<key>.name".
 */
package com.telbetra.processes;

import com.telbetra.core.DesignObject;

import java.util.List;
import java.util.Vector;

public class ActivityType extends DesignObject {

	private List<ProcessAction> actions = new Vector<ProcessAction>();
	
	public ActivityType(String key) {
		super(key, "activityType." + key + ".name");
	}

	public void addAction(ProcessAction processAction) {
		this.actions.add(processAction);
	}

}
