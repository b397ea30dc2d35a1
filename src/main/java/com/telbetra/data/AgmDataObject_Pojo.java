/*
 * Map-backed row: put stores values by name, and index lookups turn an index into a name through
 * the column list given to the constructor.
 */
package com.telbetra.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgmDataObject_Pojo extends AgmDataObject {
	/**
	 * Column names in order; getObject(2) reads the value stored under the third name.
	 */
	protected final List<String> list;
	/**
	 * LinkedHashMap keeps values in the order they were first put.
	 */
	protected Map<String,Object> map = new LinkedHashMap<String, Object>();
	
	public AgmDataObject_Pojo(List<String> list) {
		this.list = list;
	}
	
	@Override
	public Object getObject(int index) {
		// An index outside the column list makes List.get throw IndexOutOfBoundsException.
		String name = this.list.get(index);
		Object ans = map.get(name);
		return ans;
	}

	@Override
	public Object getObject(String name) {
		Object ans = map.get(name);
		return ans;
	}

	@Override
	public String getString(int index) {
		String name = this.list.get(index);
		// The cast throws ClassCastException when the stored value is not a String; a name with no
		// value gives null.
		String ans = (String) map.get(name);
		return ans;
	}

	@Override
	public String getString(String name) {
		String ans = (String) map.get(name);
		return ans;
	}

	@Override
	public Integer getInteger(int index) {
		String name = this.list.get(index);
		Integer ans = (Integer) map.get(name);
		return ans;
	}

	@Override
	public Integer getInteger(String name) {
		Integer ans = (Integer) map.get(name);
		return ans;
	}

	public void put(String key, Object value) {
		map.put(key, value);
	}

}
