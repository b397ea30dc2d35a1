/*
 * Reads a table's or view's column and primary key metadata from the database with SQL scripts
 * loaded from classpath resources, and builds a DbTable from it. doTable runs the column script
 * and then the primary key script on the same connection. Before each script is prepared, the
 * schema and table names are put into its text in place of the ${SCHEMA_NAME} and ${TABLE_NAME}
 * placeholders. The doJson overloads call doTable and write the result as pretty-printed JSON,
 * registering the same adapters that CopyUtils uses to read definitions.
 */
package com.telbetra.dbUtils;

import com.telbetra.db.DbConn;
import com.telbetra.db.DbConn_Utils;
import com.telbetra.dbObjects.DbPrimaryKey;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.dbUtilsXSer.DbQueryItem_XSer;
import com.telbetra.dbUtilsXSer.DbTable_XSer;
import com.telbetra.exceptions.DbException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class DbUtils {

	private DbUtils() {
	}

	/**
	 * Treats the name as a table, not a view.
	 */
	public DbTable doTable(DbConn theTarget, String schemaName, String tableName) throws IOException, SQLException, DbException {
		return doTable(theTarget, schemaName, tableName, false);
	}
	
	public DbTable doTable(DbConn theTarget, String schemaName, String tableName, boolean isView) throws IOException, SQLException, DbException {
		
		DbTable table = null;
		
		String sql = null;
		
		// Picks the view or table script; either one must return the columns read in the loop
		// below.
		if (isView) {
			sql = IOUtils.toString(this.getClass().getResourceAsStream("/resources/scripts/scriptsGetColumns/get_view_columns.sql"), "UTF-8");
		}
		else {
			sql = IOUtils.toString(this.getClass().getResourceAsStream("/resources/scripts/scriptsGetColumns/get_table_columns.sql"), "UTF-8");
		}
		
		// The names go into the SQL text itself, so params stays null and no values are bound.
		sql = sql.replace("${SCHEMA_NAME}", schemaName);
		sql = sql.replace("${TABLE_NAME}" , tableName);
		
		List params = null;
		
		Throwable t = null;
		PreparedStatement stmt = null;
		boolean execute = false;
		try {
			stmt = theTarget.getConnection().prepareStatement(sql);
			DbConn_Utils.Instance.populateParams(stmt, params);
			execute = stmt.execute();
		}
		catch(SQLException e) {
			t = e;
		}
		
		if (t == null) {
		}
		else {
			t.printStackTrace();
			throw (SQLException) t;
		}
		
		// The DbTable records only the table name, not the schema.
		table = new DbTable(tableName);
		Map<String, DbQueryItem> columns = table.getColumns();
		
		ResultSet rs = stmt.getResultSet();
		int columnCount = 0;
		while(rs.next()) {
			// getInt returns 0 for SQL NULL, so null sizes, precision, scale and flags become 0.
			Integer COLUMN_ID       = rs.getInt("COLUMN_ID");
			String NAME             = rs.getString("NAME");
			String COLLATION_NAME   = rs.getString("COLLATION_NAME");
			String TYPE             = rs.getString("TYPE");
			Integer MAX_LENGTH      = rs.getInt("MAX_LENGTH");
			Integer PRECISION       = rs.getInt("PRECISION");
			Integer SCALE           = rs.getInt("SCALE");
			Integer IS_NULLABLE     = rs.getInt("IS_NULLABLE");
			Integer IS_IDENTITY     = rs.getInt("IS_IDENTITY");
			
			// Only a flag value of 1 becomes TRUE; 0 or any other value becomes FALSE.
			DbQueryItem column = new DbQueryItem(
					NAME,
					null,
					TYPE,
					MAX_LENGTH,
					PRECISION,
					SCALE,
					COLLATION_NAME,
					IS_NULLABLE == 1 ? Boolean.TRUE : Boolean.FALSE,
					IS_IDENTITY == 1 ? Boolean.TRUE : Boolean.FALSE
				);
			// Columns are keyed by name, so a repeated name replaces the earlier entry but is
			// still counted.
			columns.put(NAME, column);
			
			columnCount = columnCount + 1;
			
		}
		// A missing table or view shows up as zero rows, not as an SQL error, so an empty result
		// is turned into a DbException.
		if (columnCount == 0) {
			throw new DbException("Table not found.", DbException.E_TABLE_NOT_FOUND);
		}
		
		// The primary key script gets the same placeholder substitution as the column script.
		sql = IOUtils.toString(this.getClass().getResourceAsStream("/resources/scripts/scriptsGetColumns/get_primarykeys.sql"), "UTF-8");
		sql = sql.replace("${SCHEMA_NAME}", schemaName);
		sql = sql.replace("${TABLE_NAME}" , tableName);
		
		params = null;
		
		t = null;
		// Closing the first statement also closes its result set before the variable is reused.
		stmt.close();
		stmt = null;
		execute = false;
		try {
			stmt = theTarget.getConnection().prepareStatement(sql);
			DbConn_Utils.Instance.populateParams(stmt, params);
			execute = stmt.execute();
		}
		catch(SQLException e) {
			t = e;
		}
		
		if (t == null) {
		}
		else {
			t.printStackTrace();
			throw (SQLException) t;
		}
		
		DbPrimaryKey pk = null;
		ResultSet rs1 = stmt.getResultSet();
		while(rs1.next()) {
			String COLUMN_NAME = rs1.getString("COLUMN_NAME");
			// Every key column must already be in the column map; if it is not, this throws
			// AssertionError directly, whether or not assertions are enabled.
			DbQueryItem column = table.getColumn(COLUMN_NAME);
			if (column == null) {
				throw new AssertionError();
			}
			// The key is created on the first key row only, so a table without key rows ends with
			// a null primary key; its type is always set to CLUSTERED.
			if (pk == null) {
				pk = new DbPrimaryKey(table, "CLUSTERED", null);
			}
			pk.getColumns().add(column);
		}
		
		table.setPrimaryKey(pk);
		stmt.close();

		return table;
	}

	/**
	 * Delegates with isView set to false.
	 */
	public void doJson(DbConn theTarget, String schemaName, String tableName, File jsonFile) throws IOException, SQLException, DbException {
		doJson(theTarget, schemaName, tableName, jsonFile, false);
	}

	/**
	 * Does the same as the File overload but builds the File from the name. It prints the JSON,
	 * deletes any existing file and then writes the new one in the platform default charset.
	 */
	public void doJson(DbConn theTarget, String schemaName, String tableName, String jsonFileName, boolean isView) throws IOException, SQLException, DbException {
		DbTable table             = doTable(theTarget, schemaName, tableName, isView);
		GsonBuilder gsonBuilder   = new GsonBuilder();
		gsonBuilder.registerTypeHierarchyAdapter(DbTable.class, new DbTable_XSer());
		gsonBuilder.registerTypeHierarchyAdapter(DbQueryItem.class, new DbQueryItem_XSer());
		Gson gson          = gsonBuilder.setPrettyPrinting().create();
		String json               = gson.toJson(table);
		System.out.println(json);
		File jsonFile  = new File(jsonFileName);
		FileUtils.deleteQuietly(jsonFile);
		FileUtils.writeStringToFile(jsonFile, json);
		
	}

	/**
	 * Any existing file is replaced, and nothing is deleted or written if doTable throws.
	 */
	public void doJson(DbConn theTarget, String schemaName, String tableName, File jsonFile, boolean isView) throws IOException, SQLException, DbException {
		DbTable table             = doTable(theTarget, schemaName, tableName, isView);
		GsonBuilder gsonBuilder   = new GsonBuilder();
		gsonBuilder.registerTypeHierarchyAdapter(DbTable.class, new DbTable_XSer());
		gsonBuilder.registerTypeHierarchyAdapter(DbQueryItem.class, new DbQueryItem_XSer());
		Gson gson          = gsonBuilder.setPrettyPrinting().create();
		String json               = gson.toJson(table);
		System.out.println(json);
		FileUtils.deleteQuietly(jsonFile);
		FileUtils.writeStringToFile(jsonFile, json);
		
	}

	public static DbUtils Instance = new DbUtils();
	
}
