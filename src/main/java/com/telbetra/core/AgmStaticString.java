/*
 * Suffixes added to a name to mark the start and end bounds of a range.
 */
package com.telbetra.core;

public class AgmStaticString {
	
	public static final String RANGE_END = "_END";
	public static final String RANGE_START = "_START";

}
