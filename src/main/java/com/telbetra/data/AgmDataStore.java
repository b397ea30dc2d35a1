/*
 * Abstract store: put saves an object under a class id, and get runs a query string and returns a
 * data list.
 */
package com.telbetra.data;

import com.telbetra.core.MapVars;

public abstract class AgmDataStore {
	
	public abstract Object put(String classId, Object o, MapVars mapVars_present);
	
	public abstract AgmDataList get(String sql, MapVars mapVars_present) throws AgmDataException;

}
