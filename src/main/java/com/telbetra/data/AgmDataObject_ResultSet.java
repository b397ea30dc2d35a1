/*
 * Reads columns of the current row of a JDBC ResultSet, wrapping each SQLException in
 * AgmDataException. Column indexes here start at 0 and are shifted by one to JDBC's 1-based
 * numbering. getAsJson and dump take column names from the result set metadata and values through
 * getObject, so they reflect whichever row the cursor is on when called.
 */
package com.telbetra.data;

import com.google.gson.JsonPrimitive;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class AgmDataObject_ResultSet extends AgmDataObject {
	/**
	 * Never closed here; its cursor position decides which row every getter reads.
	 */
	private final ResultSet rs;
	
	public AgmDataObject_ResultSet(ResultSet rs) {
		this.rs = rs;
	}

	@Override
	public Object getObject(int index) throws AgmDataException {
		Object ans = null;
		try {
			// Index 0 reads JDBC column 1, e.g. getObject(2) returns the third column.
			ans = this.rs.getObject(index+1);
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public Object getObject(String name) throws AgmDataException {
		Object ans = null;
		try {
			ans = this.rs.getObject(name);
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public String getString(int index) throws AgmDataException {
		String ans = null;
		try {
			ans = this.rs.getString(index+1);
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public String getString(String name) throws AgmDataException {
		String ans = null;
		try {
			ans = this.rs.getString(name);
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public Integer getInteger(int index) throws AgmDataException {
		Integer ans = null;
		try {
			// getInt gives 0 for SQL NULL, so wasNull tells a stored 0 from a missing value and
			// turns the latter into null.
			ans = this.rs.getInt(index+1);
			if (this.rs.wasNull()) {
				ans = null;
			}
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	@Override
	public Integer getInteger(String name) throws AgmDataException {
		Integer ans = null;
		try {
			ans = this.rs.getInt(name);
			if (this.rs.wasNull()) {
				ans = null;
			}
			return ans;
		} catch (SQLException e) {
			throw new AgmDataException(e);
		}
	}

	
	@Override
	public String getAsJson() {
		String ans = null;
		try {
			ans = this.getAsJson_exception();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (AgmDataException e) {
			e.printStackTrace();
		}
		return ans;
	}

	public String getAsJson_exception() throws SQLException, AgmDataException {
		
		ResultSetMetaData metadata = rs.getMetaData();
		int columnCount = metadata.getColumnCount();
		
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		
		boolean addComma = false;
		
		for (int i=0; i<columnCount; i++) {
			
			if (addComma) {
				sb.append(",");
			} else {
				addComma = true;
			}
			
			// JsonPrimitive's toString quotes and escapes the name, so it forms a valid JSON
			// string.
			sb.append(new JsonPrimitive(metadata.getColumnName(i+1)));
			sb.append(": ");	
			Object o = this.getObject(i);
			// Every value becomes a JSON string and SQL NULL becomes an empty string, so a row
			// (id=5, name=NULL) gives {"id": "5","name": ""}.
			sb.append(new JsonPrimitive(o != null ? o.toString() : ""));
		}
	
		sb.append("}");
		
		String ans = sb.toString();
		return ans;
	
	}
		
	@Override
	public void dump() {
		try {
			this.dump_exception();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (AgmDataException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints each column's name and Java class name, then each value of the current row in quotes,
	 * with null shown as empty quotes.
	 */
	public void dump_exception() throws SQLException, AgmDataException {
		ResultSetMetaData metadata = rs.getMetaData();
		int columnCount = metadata.getColumnCount();

		System.out.println("columnCount: " + columnCount);
		
		for (int i=0; i<columnCount; i++) {
			StringBuffer sb = new StringBuffer();
			sb.append("   column[" + i + "]: ");
			sb.append(metadata.getColumnName(i+1));
			sb.append("; ");
			sb.append(metadata.getColumnClassName(i+1));
			
			System.out.println(sb.toString());
		}
	

		System.out.println("dataObject: ");
		// add data of the current row
		
		for (int i=0; i<columnCount; i++) {
			StringBuffer sb = new StringBuffer();
			sb.append("   column[" + i + "]: ");
			sb.append(metadata.getColumnName(i+1));
			sb.append(" => \"");	
			Object o = this.getObject(i);
			if (o != null) {
				sb.append(o.toString());
			}
			sb.append("\"");
			System.out.println(sb.toString());
		}
	}
}
