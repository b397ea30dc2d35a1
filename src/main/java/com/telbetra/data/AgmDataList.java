/*
 * Cursor over data objects: getNextObject steps through rows, getMore moves to a further batch,
 * and close ends use.
 */
package com.telbetra.data;

public abstract class AgmDataList {
	public abstract AgmDataObject getNextObject() throws AgmDataException;
	public abstract boolean getMore() throws AgmDataException;
	public abstract void close() throws AgmDataException;
}
