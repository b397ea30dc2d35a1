/*
 * A java.util.logging filter that passes a record only when its logger name equals Auditing's
 * class name.
 */
package com.telbetra.loggings;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

public class CsvFilter implements Filter {
	@Override
	public boolean isLoggable(LogRecord record) {
		if (Auditing.class.getName().equals(record.getLoggerName())) {
			return true;
		} else {
			return false;
		}
	}
}
