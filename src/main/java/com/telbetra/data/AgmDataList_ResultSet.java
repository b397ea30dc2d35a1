package com.telbetra.data;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class AgmDataList_ResultSet extends AgmDataList {
	private Statement stmt;
	private ResultSet rs;

	public AgmDataList_ResultSet(Statement stmt, String sql) {
		this.stmt = stmt;
		try {
			boolean isATypeOfResultSet = stmt.execute(sql);
			if (isATypeOfResultSet) {
				this.rs = stmt.getResultSet();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public AgmDataList_ResultSet(ResultSet rs) {
		this.rs = rs;
	}

	@Override
	public AgmDataObject getNextObject() throws AgmDataException {
		try {
			if (rs.next() == false) {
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
			this.rs.close();
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

}
