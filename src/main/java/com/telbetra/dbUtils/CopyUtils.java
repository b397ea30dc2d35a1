/*
 * Copies every row of one table from a source connection into a target connection, using a table
 * definition read from a JSON file. doCopy2 parses that file into a DbTable and has
 * GetInsertIntoCommand build a parameterized insert from it. It then streams the source rows and
 * binds each column by name into the matching placeholder, sending the inserts in batches. Both
 * methods walk the same column map, so placeholder positions line up with the bound values. When
 * the definition flags an identity column, IDENTITY_INSERT is switched on before the copy and off
 * after it.
 */
package com.telbetra.dbUtils;

import com.telbetra.db.DbConn;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.dbUtilsXSer.DbQueryItem_XSer;
import com.telbetra.dbUtilsXSer.DbTable_XSer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class CopyUtils {

	/**
	 * Key in the vars map whose value, if present, replaces the default select used to read source
	 * rows.
	 */
	public static final String SOURCE_SQL = "SOURCE_SQL";
	
	/**
	 * Callers use the shared Instance field instead of constructing this class.
	 */
	private CopyUtils() {
	}

	/**
	 * Runs any statement and prints its update count; by JDBC rules the count is -1 when the
	 * statement returned a result set or no count.
	 */
	public void doSQLExecute(DbConn dbConnection, String sql) throws SQLException {
		
		try (Statement stmt = dbConnection.getConnection().createStatement()) {
			stmt.execute(sql);
			int updateCount = stmt.getUpdateCount();
			System.out.println("--- updateCount: " + updateCount);
		}
		
	}
	
	/**
	 * Unlike doSQLExecute, executeUpdate throws SQLException if the statement produces a result
	 * set.
	 */
	public void doSQLExecuteUpdate(DbConn dbConnection, String sql) throws SQLException {
		
		try (Statement stmt = dbConnection.getConnection().createStatement()) {
			int updateCount = stmt.executeUpdate(sql);
			System.out.println("--- updateCount: " + updateCount);
		}
		
	}
	
	/**
	 * Builds the insert text from the table's column map, quoting each name in brackets; for
	 * example, schema dbo, table T and columns a, b give "insert into dbo.T([a],[b]) values
	 * (?,?)".
	 */
	public String GetInsertIntoCommand(String countryCode, DbTable table) {
		
		StringBuffer sb = new StringBuffer();
		StringBuffer sb_values = new StringBuffer();
		
		sb.append("insert into ");
		sb.append(countryCode).append(".").append(table.getName()).append("(");
		sb_values.append("(");

		// The comma goes before every column except the first, keeping the name list and the
		// placeholder list the same length.
		boolean addComma = false;
		for (Map.Entry<String, DbQueryItem> entry : table.getColumns().entrySet()) {
			DbQueryItem value = entry.getValue();
			if (addComma) {
				sb.append(",");
				sb_values.append(",");
			}
			else {
				addComma = true;
			}
			
			sb.append("[").append(value.name).append("]");
			sb_values.append("?");

		}
		sb.append(")");
		sb_values.append(")");

		sb.append(" values ");
		sb.append(sb_values);
		
		return sb.toString();
	}

	public void doCopy2(DbConn source_dbConnection, DbConn target_dbConnection, String jsonDefFilename) throws IOException, SQLException {
		// Defaults the target schema to dbo and passes no vars, so the default source select is
		// used.
		doCopy2(source_dbConnection, target_dbConnection, "dbo", jsonDefFilename, null);
	}
	
	public void doCopy2(DbConn source_dbConnection, DbConn target_dbConnection, String TARGET_SCHEMA_NAME, String jsonDefFilename, Map<String, String> vars) throws IOException, SQLException {

		String json = FileUtils.readFileToString(new File(jsonDefFilename));
		
		GsonBuilder gsonBuilder   = new GsonBuilder();
		gsonBuilder.registerTypeHierarchyAdapter(DbTable.class, new DbTable_XSer());
		gsonBuilder.registerTypeHierarchyAdapter(DbQueryItem.class, new DbQueryItem_XSer());
		Gson gson          = gsonBuilder.setPrettyPrinting().create();

		// The registered adapters control how DbTable and DbQueryItem, including their subclasses,
		// are read from the JSON.
		DbTable table = gson.fromJson(json, DbTable.class);
		// SQL Server rejects explicit values for an identity column unless IDENTITY_INSERT is ON
		// for that table in the session.
		if (table.getHavingIdentity()) {
			doSQLExecute(target_dbConnection, "set IDENTITY_INSERT " + TARGET_SCHEMA_NAME + "." + table.getName() + " ON");
		}

		String source_sql = null;
		if (vars != null) {
			source_sql = vars.get(SOURCE_SQL);
		}
		// The default select always reads from the dbo schema, whatever TARGET_SCHEMA_NAME is.
		if (source_sql == null) {
			source_sql = "select * from dbo." + table.getName() + " (nolock)";
		}
		String target_sql = Instance.GetInsertIntoCommand(TARGET_SCHEMA_NAME, table);
		System.out.println("--- target_sql: " + target_sql);
		
		Statement source_stmt = source_dbConnection.getConnection().createStatement();
		ResultSet rs = source_stmt.executeQuery(source_sql);
		
		PreparedStatement target_stmt = target_dbConnection.getConnection().prepareStatement(target_sql);
		int batchSize = 50000;
		int batchCount = 0;
		while( rs.next()) {

			int idx = 1;
			// Parameter indexes start at 1 and follow the column map's order, as in
			// GetInsertIntoCommand. Each column is read by name, so the source rows must contain
			// every defined column; extra source columns are ignored.
			for (Map.Entry<String, DbQueryItem> entry : table.getColumns().entrySet()) {
				DbQueryItem value = entry.getValue();
				
				Object o = rs.getObject(value.name);
				target_stmt.setObject( idx, o);
				
				idx = idx + 1;
			}

			target_stmt.addBatch();
			
			batchCount = batchCount + 1;
			// flush the batch periodically to limit memory use
			if (batchCount % batchSize == 0) {
				System.out.println("Saving "+ batchCount);
				target_stmt.executeBatch();
			}
		
		}
		
		// Sends the rows left after the last full batch; for example, 120000 rows flush at 50000
		// and 100000, and this call sends the last 20000.
		target_stmt.executeBatch();
		
		target_stmt.close();
		rs.close();
		source_stmt.close();
		
		// Turns identity insert off again once the copy has run; this is not reached if an earlier
		// step throws.
		if (table.getHavingIdentity()) {
			doSQLExecute(target_dbConnection, "set IDENTITY_INSERT " + TARGET_SCHEMA_NAME + "." + table.getName() + " OFF");
		}
		
	}
	
	public static CopyUtils Instance = new CopyUtils();
	
}
