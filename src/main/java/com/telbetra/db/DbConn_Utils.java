/*
 * Binds list values, in order, to a prepared statement's placeholders through the shared Instance.
 */
package com.telbetra.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DbConn_Utils {

	private DbConn_Utils() {
	}

	public void populateParams(PreparedStatement stmt, List params) throws SQLException {
		if (params == null) {
			return;
		}
		for (int i = 0; i < params.size(); i++) {
			// JDBC placeholders count from 1, so list element i fills placeholder i + 1.
			stmt.setObject(i + 1, params.get(i));
		}
	}

	public static DbConn_Utils Instance = new DbConn_Utils();

}
