package com.telbetra.db;

import java.sql.ResultSet;
import java.sql.SQLException;

// what differs between databases in their JDBC metadata; a database's dialect extends it

public class DbDialect {

	// the java.sql.Types code of a row of DatabaseMetaData.getColumns
	public int getColumnDataType(ResultSet rs) throws SQLException {
		return rs.getInt("DATA_TYPE");
	}

}
