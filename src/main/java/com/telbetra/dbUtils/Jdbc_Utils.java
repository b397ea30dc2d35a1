/*
 * Generates generic create and drop table statements from a DbTable, and fills DbTables with
 * columns read through JDBC DatabaseMetaData. getColumns reads each table's column metadata and
 * appends it to that table. getSQLCreate turns those columns back into DDL using the upper-case
 * type names it expects.
 */
package com.telbetra.dbUtils;

import com.telbetra.db.DbDialect;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class Jdbc_Utils {

	/**
	 * Builds an unqualified, unquoted create statement. For example, id INTEGER not nullable and
	 * name VARCHAR size 20 nullable give "create table T(id INTEGER NOT NULL,name VARCHAR(20))".
	 * Type checks are case-sensitive, and TIMESTAMP is written as DATETIME.
	 */
	public static String getSQLCreate(DbTable table) {
		
		String sql = "create table ";
		sql = sql + table.getName();
		sql = sql + "(";
		
		boolean addComma = false;
		for (DbQueryItem column : table.getColumns().values()) {
			
			if (addComma) {
				sql = sql + ",";
			}
			else {
				addComma = true;
			}
			sql = sql + column.name;
			sql = sql + " ";
			if ("TIMESTAMP".equals(column.typeName)) {
				sql = sql + "DATETIME";
			}
			else {
				sql = sql + column.typeName;
			}
			if ("VARCHAR".equals(column.typeName)) {
				sql = sql + "(" + column.columnSize + ")";
			}
			else if ("DECIMAL".equals(column.typeName)) {
				// DECIMAL takes its precision from columnSize, not from the precision field.
				sql = sql + "(" + column.columnSize + "," + column.scale + ")";
			}
			// Identity columns are rejected with AssertionError instead of being turned into DDL.
			if (column.is_identity) {
				throw new AssertionError();
			}
			if (!column.is_nullable) {
				sql = sql + " NOT NULL";
			}
		}
		
		sql = sql + ")";
		
		return sql;
	}
	
	public static String getSQLDrop(DbTable table) {
		String sql = "drop table ";
		sql = sql + table.getName();
		return sql;
	}
	
	public static void getColumns(Connection conn, DbDialect dialect, List<DbTable> tables) throws ClassNotFoundException, SQLException {
		
		DatabaseMetaData md = conn.getMetaData();
		
		for (DbTable table : tables) {
			// Null catalog and schema match the table name in every schema the connection can see,
			// and by JDBC rules the name is a pattern in which _ and % act as wildcards.
			ResultSet rs = md.getColumns(null, null, table.getName(), null);
			while(rs.next()) {
				
				String name = rs.getString("COLUMN_NAME");
				// The type code comes from the dialect, not straight from the DATA_TYPE column.
				int SQL_DATA_TYPE = dialect.getColumnDataType(rs);
				String TYPE_NAME = rs.getString("TYPE_NAME");
				Boolean is_identity = Boolean.FALSE;
				// A type name such as "int identity" becomes type "int" with is_identity TRUE.
				if (TYPE_NAME.endsWith(" identity")) {
					is_identity = Boolean.TRUE;
					TYPE_NAME = TYPE_NAME.substring(0, TYPE_NAME.length() - " identity".length());
				}
				// Every column keeps COLUMN_SIZE; precision and scale are set only for NUMERIC and
				// DECIMAL, from COLUMN_SIZE and DECIMAL_DIGITS.
				Integer COLUMN_SIZE = rs.getInt("COLUMN_SIZE");
				Integer precision = null;
				Integer scale = null;
				String collation_name = null;
				// Only "YES" counts as nullable; "NO" and the empty string, which JDBC uses for
				// unknown, both give false.
				Boolean is_nullable = "YES".equals(rs.getString("IS_NULLABLE"));
				if (Types.NUMERIC == SQL_DATA_TYPE) {
					precision = rs.getInt("COLUMN_SIZE");
					scale = rs.getInt("DECIMAL_DIGITS");
				}
				else if (Types.DECIMAL == SQL_DATA_TYPE) {
					precision = rs.getInt("COLUMN_SIZE");
					scale = rs.getInt("DECIMAL_DIGITS");
				}
				DbQueryItem col = new DbQueryItem(
						name,
						SQL_DATA_TYPE,
						TYPE_NAME,
						COLUMN_SIZE,
						precision,
						scale,
						collation_name,
						is_nullable,
						is_identity
					);
				table.addColumn(col);
			}
			rs.close();
		}
	
	}
	
}
