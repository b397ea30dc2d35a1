/*
 * Checked database exception whose public sub_type holds one of the E_ codes below, so callers can
 * tell stream, SQL, lookup and unhandled-type failures apart.
 */
package com.telbetra.exceptions;

public class DbException extends Exception {
    private static final long serialVersionUID = 1L;
    public static final int E_STREAM = 1;
    public static final int E_SQL_EXECUTION = 2;
    public static final int E_UNHANDLED_DBOBJECT = 3;
    public static final int E_UNHANDLED_DBTYPE = 4;
    public static final int E_FIELD_NOT_FOUND = 5;
    public static final int E_TABLE_NOT_FOUND = 6;

    public int sub_type;

    public DbException(String description, int sub_type) {
        super(description);
        this.sub_type = sub_type;
    }
}
