/*
 * Named report query holding two ordered lists of ReportQueryItem, headers and columns, which the
 * constructor creates empty. The add methods append and return their argument, so a caller can
 * keep using the item it just added; only columns can be looked up by key.
 */
package com.telbetra.reports;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportQuery {

    public String name;
    public List<ReportQueryItem> headers;
    public List<ReportQueryItem> columns;

    public ReportQuery(final String name) {
        this.headers = new ArrayList<ReportQueryItem>();
        this.columns = new ArrayList<ReportQueryItem>();
        this.name = name;
    }

    public ReportQueryItem addHeader(final ReportQueryItem column) {
        headers.add(column);
        return (column);
    }

    public ReportQueryItem addColumn(final ReportQueryItem column) {
        columns.add(column);
        return (column);
    }

    /**
     * Returns the first column whose key equals the argument, or null; a null argument throws
     * NullPointerException.
     */
    public ReportQueryItem getColumnByNameKey(final String columnNameKey) {
        Iterator<ReportQueryItem> i = this.columns.iterator();
        while (i.hasNext()) {
            ReportQueryItem ans = i.next();
            if (columnNameKey.equals(ans.key)) {
                return (ans);
            }
        }
        return (null);
    }
}
