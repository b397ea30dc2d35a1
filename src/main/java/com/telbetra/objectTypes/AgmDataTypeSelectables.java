/*
 * Holds the DataTypeSelectable entries for one locale by key, in insertion order, and refuses to
 * overwrite an existing key.
 */
package com.telbetra.objectTypes;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AgmDataTypeSelectables {
    public Locale locale;
	public Map<String, DataTypeSelectable> selectables = new LinkedHashMap<>();

	//-----------------------------------------------------------------------------

	public AgmDataTypeSelectables(Locale locale) {
		this.locale = locale;
	}

	//-----------------------------------------------------------------------------

	public DataTypeSelectable get(String key) {
		return selectables.get(key);
	}

	//-----------------------------------------------------------------------------

	public void put(String key, DataTypeSelectable value) {
		// A repeated key throws AssertionError even when the value is identical, so each key can
		// be put only once; get returns null for a key never put.
		if (selectables.containsKey(key)) throw new AssertionError("*** Unique violation.");
		selectables.put(key, value);
	}
}
