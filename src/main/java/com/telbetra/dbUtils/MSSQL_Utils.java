/*
 * SQL Server helpers that read a table's column metadata through a resource script and generate
 * schema-qualified create, drop and truncate statements. getTable puts the names into the script
 * text, runs it and builds a DbTable from the rows. getCreateSQL writes one line per column and
 * then an optional primary key clause into an IndentToString. Its print calls that open a list
 * pass 1 and those that close it pass -1.
 */
package com.telbetra.dbUtils;

import com.telbetra.db.DbConn;
import com.telbetra.db.DbConn_Utils;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.exceptions.DbException;
import com.telbetra.p.indent.IndentToString;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class MSSQL_Utils {

	private MSSQL_Utils() {
	}

	/**
	 * This script uses the placeholders {schema.name} and {table.name}, not the ${...} form used
	 * in DbUtils.
	 */
	public DbTable getTable(DbConn dbConn, String schemaName, String tableName) throws IOException, SQLException, DbException {
		
		DbTable table = null;
		
		String sql = IOUtils.toString(this.getClass().getResourceAsStream("/resources/dbUtils-getTable.sql"), "UTF-8");
		sql = sql.replace("{schema.name}", schemaName);
		sql = sql.replace("{table.name}", tableName);
		
		Throwable t = null;
		PreparedStatement stmt = null;
		boolean execute = false;
		try {
			stmt = dbConn.getConnection().prepareStatement(sql);
			DbConn_Utils.Instance.populateParams(stmt, null);
			execute = stmt.execute();
		}
		catch(SQLException e) {
			t = e;
		}
		
		// Zero rows give an empty table with no error, unlike DbUtils.doTable. If the query
		// failed, this table is never returned because the exception is rethrown below.
		table = new DbTable(tableName);
		if (t == null) {
			ResultSet rs = stmt.getResultSet();
			while(rs.next()) {
				String NAME = rs.getString("NAME");
				// The stored type is SYSTEM_TYPE_ID, read as a string.
				String SYSTEM_TYPE_ID = rs.getString("SYSTEM_TYPE_ID");
				Integer MAX_LENGTH = rs.getInt("MAX_LENGTH");
				Integer PRECISION = rs.getInt("PRECISION");
				Integer SCALE = rs.getInt("SCALE");
				String COLLATION_NAME = rs.getString("COLLATION_NAME");
				Integer IS_NULLABLE = rs.getInt("IS_NULLABLE");
				Integer IS_IDENTITY = rs.getInt("IS_IDENTITY");
				
				System.out.println(NAME);
				DbQueryItem column = new DbQueryItem(
					NAME,
					null,
					SYSTEM_TYPE_ID,
					MAX_LENGTH,
					PRECISION,
					SCALE,
					COLLATION_NAME,
					IS_NULLABLE,
					IS_IDENTITY
				);
				table.addColumn(column);
			}
		}
		// stmt is still null if prepareStatement itself failed; otherwise it is closed before any
		// captured exception is rethrown.
		if (stmt != null) {
			stmt.close();
		}
		if (t != null) {
			throw (SQLException) t;
		}
		
		return table;
	}
	
	/**
	 * A null collation lets each character column keep its own collation.
	 */
	public String getCreateSQL(String schemaName, DbTable table) {
		return getCreateSQL(schemaName, table, null);
	}
		
	/**
	 * For varchar, nvarchar and char, the collation is the collation_name argument if given, else
	 * the column's own, else DATABASE_DEFAULT.
	 */
	public String getCreateSQL(String schemaName, DbTable table, String collation_name) {
		
		IndentToString indent = new IndentToString();
		indent.setUsingLn(true);
		indent.setUsingSpace(true);
		indent.print("create table " + schemaName + "." + table.getName() + "(", 1);

		boolean addComma = false;
		for (Map.Entry<String, DbQueryItem> entry : table.getColumns().entrySet()) {
			DbQueryItem column = entry.getValue();

			// Example: a non-first, not-nullable column code of type nvarchar with size 100 and no
			// collation gives ",[code] nvarchar(50) collate DATABASE_DEFAULT NOT NULL".
			StringBuffer sb = new StringBuffer();
			if (addComma) {
				sb.append(",");
			}
			else {
				addComma = true;
			}
			sb.append("[");
			sb.append(column.name);
			sb.append("] ");
			sb.append(column.typeName);
			if ("varchar".equals(column.typeName)) {
				// A size of -1 is written as max; otherwise the stored size is used as is, e.g.
				// varchar(50).
				sb.append("(" + (column.columnSize.intValue() == -1 ? "max" : column.columnSize) + ")");
				sb.append(" collate ");
				if (collation_name != null) {
					sb.append(collation_name);
				}
				else {
					if (column.collation_name == null) {
						sb.append("DATABASE_DEFAULT");
					}
					else {
						sb.append(column.collation_name);
					}
				}
			}
			else if ("nvarchar".equals(column.typeName)) {
				// size is stored in bytes, two per character
				sb.append("(" + (column.columnSize.intValue() == -1 ? "max" : column.columnSize.intValue()/2) + ")");
				sb.append(" collate ");
				if (collation_name != null) {
					sb.append(collation_name);
				}
				else {
					if (column.collation_name == null) {
						sb.append("DATABASE_DEFAULT");
					}
					else {
						sb.append(column.collation_name);
					}
				}
			}
			else if ("char".equals(column.typeName)) {
				// Char is sized the same way as varchar, including -1 becoming max.
				sb.append("(" + (column.columnSize.intValue() == -1 ? "max" : column.columnSize) + ")");
				sb.append(" collate ");
				if (collation_name != null) {
					sb.append(collation_name);
				}
				else {
					if (column.collation_name == null) {
						sb.append("DATABASE_DEFAULT");
					}
					else {
						sb.append(column.collation_name);
					}
				}
			}
			else if ("decimal".equals(column.typeName)) {
				// Decimal and numeric take the precision field, unlike Jdbc_Utils, which uses
				// columnSize.
				sb.append("(" + column.precision + "," + column.scale + ")");
			}
			else if ("numeric".equals(column.typeName)) {
				sb.append("(" + column.precision + "," + column.scale + ")");
			}
			// Identity columns start at 1 and step by 1.
			if (column.is_identity) {
				sb.append(" IDENTITY(1,1)");
			}
			if (!column.is_nullable) {
				sb.append(" NOT NULL");
			}
			indent.print(sb.toString());
		}
		
		// The key clause uses the key's type description, which DbUtils always sets to CLUSTERED,
		// and lists the column names without brackets.
		if (table.getPrimaryKey() != null) {
			indent.print("PRIMARY KEY " + table.getPrimaryKey().getTypeDesc() + " (", 1);
			addComma = false;
			for (DbQueryItem column : table.getPrimaryKey().getColumns()) {
				StringBuffer sb = new StringBuffer();
				if (addComma) {
					sb.append(",");
				}
				else {
					addComma = true;
				}
				sb.append(column.name);
				indent.print(sb.toString());
			}
			indent.print(")", -1);
		}

		// Closes the parenthesis opened on the create line.
		indent.print(")", -1);
		
		return indent.getString();
	}
	
	public String getDropSQL(String schemaName, DbTable table) {
		String ans = "drop table " + schemaName + "." + table.getName();
		return ans;
	}
	
	/**
	 * Removes all rows but keeps the table's structure.
	 */
	public String getTruncateSQL(String schemaName, DbTable table) {
		String ans = "truncate table " + schemaName + "." + table.getName();
		return ans;
	}
	/**
	 * Shared instance; the constructor is private.
	 */
	public static MSSQL_Utils Instance = new MSSQL_Utils();
	
}
