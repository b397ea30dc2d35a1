/*
 * A report column that renders its value as a calendar date (year-month-day) instead of the raw
 * `toString` used by the base column. It reads the row value under the column key and formats it
 * with a per-thread formatter.
 */
package com.telbetra.reports;

import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataList;
import com.telbetra.data.AgmDataObject;

import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

public class ReportQueryItem_Date extends ReportQueryItem
{

    // one formatter per thread: SimpleDateFormat is not thread-safe
    private static final ThreadLocal<SimpleDateFormat> sdf;
    
    static {
        // Each thread lazily gets its own formatter on first `get()`, so concurrent requests never
        // share one instance.
        sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    }

    public ReportQueryItem_Date(final String key, final String dsName) {
        super(key, dsName);
        System.out.println(this.toString() + " (" + key + "," + dsName + ")");
    }

    @Override
    public String getContentAsString(final HttpServletRequest request, final AgmDataList list, final AgmDataObject object) throws AgmDataException {
        Object value = object.getObject(this.key);
        // A missing value shows as "-". `SimpleDateFormat.format(Object)` accepts a Date or a
        // Number (epoch millis) and throws IllegalArgumentException for other types.
        String ans = value == null ? "-" : sdf.get().format(value);
        return (ans);
    }


}
