/*
 * Static holders for a debug Log and a public, mutable console-output flag that starts true.
 */
package com.telbetra.loggings;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Debugging {
	 
	public static boolean enable_system_out = true;

	public static Log log = LogFactory.getLog(Debugging.class);

}
