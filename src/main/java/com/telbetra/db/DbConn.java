/*
 * Holds one JDBC connection, opened through DriverManager in the constructor, and hands that same
 * connection to every caller of getConnection.
 */
package com.telbetra.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DbConn implements DbHandle {

	private Connection connection;

	public DbConn(String url, String user, String password) throws SQLException {
		this.connection = DriverManager.getConnection(url, user, password);
	}

	@Override
	public Connection getConnection() {
		return this.connection;
	}

}
