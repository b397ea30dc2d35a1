/*
 * Renders a property stored as two values, a start and an end, as one year-month-day range. Either
 * end may be missing, and "-" is returned when both are missing.
 */
package com.telbetra.objectTypes;

import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataObject;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

public class ObjectPropertyView_DateRange extends ObjectPropertyView {
	// one formatter per thread: SimpleDateFormat is not thread-safe
	private static final ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

	//-----------------------------------------------------------------------------

	public ObjectPropertyView_DateRange(String key, String targetKey) {
		super(key, targetKey);
	}

	//-----------------------------------------------------------------------------

	@Override
	public String getContentAsString(HttpServletRequest request, AgmDataList list, AgmDataObject object) throws AgmDataException {
		if (object == null) return "-";

		// The range is read from two entries whose keys are the storeId with "_START" and "_END"
		// appended, not from the storeId itself.
		final Object ans_start = object.getObject(this.storeId + "_START");
		final Object ans_end = object.getObject(this.storeId + "_END");
		// The separator is always written, so an open range keeps its shape: only a start gives
		// "start - ", and only an end gives " - end".
		if (ans_start == null && ans_end == null) return "-";

		final StringBuffer sb = new StringBuffer();
		if (ans_start != null) sb.append(sdf.get().format(ans_start));
		sb.append(" - ");
		if (ans_end != null) sb.append(sdf.get().format(ans_end));

		return sb.toString();
	}
}
