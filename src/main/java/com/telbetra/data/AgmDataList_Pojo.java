/*
 * In-memory list of data objects with an optional second batch; add fills the current list,
 * getNextObject walks it, and getMore switches reading to the second list.
 */
package com.telbetra.data;

import java.util.ArrayList;
import java.util.List;

public class AgmDataList_Pojo extends AgmDataList {
	/**
	 * Starts at -1 so the first getNextObject call moves to index 0.
	 */
	protected int pointer = -1;
	protected List<AgmDataObject> list1 = new ArrayList<AgmDataObject>();
	protected List<AgmDataObject> list2 = null;
	protected List<AgmDataObject> list = list1;

	@Override
	public AgmDataObject getNextObject() {
		this.pointer++;
		// Past the end this returns null, and pointer keeps growing on later calls.
		if (list.size() <= this.pointer) {
			return null;
		}
		
		AgmDataObject ans = list.get(pointer);
		return ans;
	}

	@Override
	public boolean getMore() {
		// Switches only once; when already on list2 it returns false.
		if (list == list1) {
			if (list2 == null) {
				return false;
			}
			list = list2;
			pointer = -1;
			return true;
		}
		return false;
	}

	/**
	 * Rewinds to the first list so reading restarts at its first element.
	 */
	public void resetMore() {
		list = list1;
		pointer = -1;
	}
	/**
	 * Starts a fresh second list and sends later add calls into it.
	 */
	public void setMore() {
		if (list == list2) {
			throw new AssertionError();
		}
		list2 = new ArrayList<AgmDataObject>();
		list = list2;
	}

	@Override
	public void close() {

	}
	public AgmDataObject add (AgmDataObject object) {
		list.add(object);
		return object;
	}

}
