/*
 * Holds one keyed string value plus an insertion-ordered map of further strings, which starts
 * empty.
 */
package com.telbetra.i18n;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgmString {
	public String key;
	public String value;
	public Map<String,String> strings;
	
	public AgmString(String key, String value) {
		this.strings = new LinkedHashMap<String, String>();
		this.key = key;
		this.value = value;
	}
}
