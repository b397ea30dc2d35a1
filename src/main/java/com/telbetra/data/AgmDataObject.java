/*
 * Abstract row whose values are read by column index or column name as Object, String or Integer;
 * getAsJson returns null and dump does nothing unless a subclass overrides them.
 */
package com.telbetra.data;

public abstract class AgmDataObject {
	public abstract Object getObject(int columnId) throws AgmDataException;
	public abstract Object getObject(String columnName) throws AgmDataException;

	public abstract String getString(int columnId) throws AgmDataException;
	public abstract String getString(String columnName) throws AgmDataException;

	public abstract Integer getInteger(int columnId) throws AgmDataException;
	public abstract Integer getInteger(String columnName) throws AgmDataException;
 
	public String getAsJson() {
		return null;
	}
	
	public void dump() {
		
	}
}
