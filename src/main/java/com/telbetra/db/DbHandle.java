/*
 * Anything that can supply a JDBC Connection, such as DbConn.
 */
package com.telbetra.db;

import java.sql.Connection;

public interface DbHandle {
	public Connection getConnection();
}
