/*
 * Default replacer that returns SQL unchanged when FSQLReplace delegates to it.
 */
package com.telbetra.tools;

public class SQLReplace {

	public String doReplace(String source) {
		return source;
	}

}
