/*
 * Holds one shared date-time pattern that ends in a numeric zone offset.
 */
package com.telbetra.text;

import java.text.SimpleDateFormat;

public class Formats {

	public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss Z");
	
}
