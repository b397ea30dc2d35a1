package com.telbetra.lib;

import com.telbetra.db.DbConn;

import java.sql.SQLException;

// started by SQLServerDriverToolsTest in a JVM whose class path holds no JDBC driver
public class DriverProbe {

	/**
	 * args[0] is the driver jar and args[1] the JDBC URL. load(null) comes first and must return
	 * without throwing.
	 */
	public static void main(String[] args) throws Exception {
		try {
			new DbConn(args[1], null, null);
			System.out.println("before load: connected");
		} catch (SQLException e) {
			System.out.println("before load: " + e.getMessage());
		}
		SQLServerDriverTools.Instance.load(null);
		SQLServerDriverTools.Instance.load(args[0]);
		System.out.println("after load: " + new DbConn(args[1], null, null).getConnection().getMetaData().getDatabaseProductName());
	}
}
