/*
 * Walks the rows of a JDBC result, built either by running SQL on a given Statement or from a
 * ResultSet handed in. getNextObject moves the cursor one row and wraps the same ResultSet, so a
 * returned object reads whatever row is current rather than a copy. getMore switches to the
 * statement's next result.
 */
package com.telbetra.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class AgmDataList_ResultSet extends AgmDataList {
	private Statement stmt;
	private ResultSet rs;

	public AgmDataList_ResultSet(Statement stmt, String sql) throws AgmDataException {
		this.stmt = stmt;
		try {
			boolean isATypeOfResultSet = stmt.execute(sql);
			if (isATypeOfResultSet) {
				this.rs = stmt.getResultSet();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new AgmDataException(e);
		}
	}
	
	/**
	 * No Statement is kept here, so getMore always answers false.
	 */
	public AgmDataList_ResultSet(ResultSet rs) {
		this.rs = rs;
	}

	@Override
	public AgmDataObject getNextObject() throws AgmDataException {
		try {
			// no result set where the statement answered an update count
			if (rs == null || rs.next() == false) {
				return null;
			}
			return new AgmDataObject_ResultSet(rs);
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public boolean getMore() throws AgmDataException {
		if (stmt == null) {
			return false;
		}
		boolean ans = false;
		try {
			ans = stmt.getMoreResults();
			// When the next result is an update count, rs keeps the previous ResultSet.
			if (ans) {
				this.rs = stmt.getResultSet();
			}
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public void close() throws AgmDataException {
		try {
			if (this.rs != null) {
				this.rs.close();
			}
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

}
