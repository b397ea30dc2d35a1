/*
 * Renders a date property as year-month-day text, or "-" when the row or value is null. It differs
 * from the base class only in the formatter it applies.
 */
package com.telbetra.objectTypes;

import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataObject;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

public class ObjectPropertyView_Date extends ObjectPropertyView {
	// one formatter per thread: SimpleDateFormat is not thread-safe
	private static final ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

	//-----------------------------------------------------------------------------

	public ObjectPropertyView_Date(String key, String targetKey) {
		super(key, targetKey);
	}

	//-----------------------------------------------------------------------------

	@Override
	public String getContentAsString(HttpServletRequest request, AgmDataList list, AgmDataObject object) throws AgmDataException {
		Object value = null;
		if (object != null) {
			value = object.getObject(this.storeId);
		}
		// SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds and throws
		// IllegalArgumentException for other types. It uses the JVM default time zone.
		return object != null && value != null ? sdf.get().format(value) : "-";
	}
}
