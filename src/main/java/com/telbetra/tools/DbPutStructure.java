/*
 * Loads database objects into the connection named by "target-jdbc-url" in a definition file,
 * handling one kind of object per run as chosen by command-line flags. For the SQL kinds (views,
 * table functions, scalar functions, scalars) it reads each listed .sql file, passes it through
 * FSQLReplace and executes it. For tables and viewAsTables it turns each listed JSON description
 * into a DbTable with Gson, then runs a drop and then a create statement built by MSSQL_Utils. The
 * inherited connectDb must run before any put method, because all of them use the shared dbConn.
 */
package com.telbetra.tools;

import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.dbUtils.MSSQL_Utils;
import com.telbetra.dbUtilsXSer.DbQueryItem_XSer;
import com.telbetra.dbUtilsXSer.DbTable_XSer;
import com.telbetra.exceptions.DbException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class DbPutStructure extends DbBaseStructure {

	/*
	 * Put functions...
	 */
	private static void putText( Map<String,Object> filedef, String dirName, String memberName ) throws IOException, SQLException, DbException {
		// The file list sits under the key memberName, and each path is filestore plus dirName
		// plus the entry, e.g. filestore "db/" and entry "v_sales" read "db/views/v_sales.sql", so
		// filestore must end with a separator.
		String filestore = (String)filedef.get("filestore") + dirName;

		@SuppressWarnings("unchecked")
		List<String> views = (List<String>)filedef.get(memberName);
		for( String file : views ) {
			// Entries starting with "# " act as commented-out lines in the definition and are
			// skipped, as are nulls.
			if( file!=null && !file.startsWith("# ") ){
				String sql;

				sql = FileUtils.readFileToString(new File(filestore+file+".sql")); 
				System.out.println(sql);
				// The text is printed before placeholder replacement, so the log shows the raw
				// file contents.
				sql = FSQLReplace.Instance.doReplace(sql);
				try (PreparedStatement stmt = dbConn.getConnection().prepareStatement(sql)) {
					// execute() returns true only when the first result is a result set; for DDL
					// it is false, so the update count is logged instead.
					boolean execute = stmt.execute();
					System.out.println("--- execute: " + execute);
					if( !execute ) {
						System.out.println("--- updateCount: " + stmt.getUpdateCount());
					}
				} catch (Exception e) {
					boolean re = true;
					// The class is matched by its name string, so no import of the driver class is
					// needed; only the duplicate-object message is swallowed and every other
					// failure is rethrown.
					if(e.getClass().getName().equals("com.microsoft.sqlserver.jdbc.SQLServerException") && e.getMessage().startsWith("There is already an object named")) {
						re = false; /* ignore exception - Objects are allowed to re-create */
					}
					if(re) {
						throw e;
					}
				}
			}
	 	}
	}

	private static void putView(Map<String,Object> filedef) throws IOException, SQLException, DbException {
		putText(filedef, "views/", "views");
	}

	private static void putTableFunctions(Map<String,Object> filedef) throws IOException, SQLException, DbException {
		putText(filedef, "table-functions/", "table-functions");
	}

	private static void putScalarFunctions(Map<String,Object> filedef) throws IOException, SQLException, DbException {
		putText(filedef, "scalar-functions/", "scalar-functions");
	}

	private static void putScalars(Map<String,Object> filedef) throws IOException, SQLException, DbException {
		putText(filedef, "scalars/", "scalars");
	}

	private static void putStructure(Map<String,Object> filedef, String dirName, String collation_name) throws IOException, SQLException, DbException {
		// Here dirName is both the subdirectory and the definition key, e.g. "tables" reads
		// "<filestore>tables/<entry>.json"; target-schema is passed to the SQL builders as the
		// country code.
		String filestore = (String)filedef.get("filestore") + dirName + "/";
		String target_schema = (String)filedef.get("target-schema"); 
		String countryCode = target_schema;

		@SuppressWarnings("unchecked")
		List<String> tables = (List<String>)filedef.get(dirName);
		for( String file : tables ) {
			if( file!=null && !file.startsWith("# ") ){
				String json, sql;

				json = FileUtils.readFileToString(new File(filestore+file+".json")); 
				// A new Gson with hierarchy adapters for DbTable and DbQueryItem is built for each
				// file before the JSON is turned into a DbTable.
				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.registerTypeHierarchyAdapter(DbTable.class, new DbTable_XSer()); 
				gsonBuilder.registerTypeHierarchyAdapter(DbQueryItem.class, new DbQueryItem_XSer()); 
				Gson gson = gsonBuilder.setPrettyPrinting().create();
				DbTable obj = gson.fromJson(json, DbTable.class);
		
				// Dropping first lets the create run on a clean slate; any drop error, such as the
				// table not existing yet, is swallowed.
				sql = MSSQL_Utils.Instance.getDropSQL(countryCode, obj);
				System.out.println(sql);
				try (PreparedStatement stmt = dbConn.getConnection().prepareStatement(sql)) {
					boolean execute = stmt.execute();
					System.out.println("--- execute: " + execute);
					if( !execute ) {
						System.out.println("--- updateCount: " + stmt.getUpdateCount());
					}
				} catch (Exception e) { 
					// failures while dropping are ignored
				}

				// For USAGE_PROFILE the column POPULATED_PROCESSING_DATETIME is made nullable
				// before the create SQL is generated, overriding its JSON definition.
				if( "USAGE_PROFILE".equals(obj.getName())) {
					obj.getColumn("POPULATED_PROCESSING_DATETIME").is_nullable = true;
				}

				sql = MSSQL_Utils.Instance.getCreateSQL(countryCode, obj, collation_name);
				System.out.println(sql);
				try (PreparedStatement stmt = dbConn.getConnection().prepareStatement(sql)) {
					boolean execute = stmt.execute();
					System.out.println("--- execute: " + execute);
					if( !execute ) {
						System.out.println("--- updateCount: " + stmt.getUpdateCount());
					}
				} catch (Exception e) {
					boolean re = true;
					if(e.getClass().getName().equals("com.microsoft.sqlserver.jdbc.SQLServerException") && e.getMessage().startsWith("There is already an object named")) {
						re = false; /* ignore exception - Objects are allowed to re-create */
					}
					if(re) {
						throw e;
					}
				}

			}
	 	}
	}

	public static void main_throwException(String[] args) throws IOException, ClassNotFoundException, SQLException, DbException {
		String paramName = null;
		String kind = null;
		String collationName = null;
		Map<String,Object> filedef = null;
		
		for(String arg:args) {
			/*
			 * Read arguments...
			 */
			if(paramName==null){
				if("-d".equals(arg)||"-k".equals(arg)||"-cn".equals(arg)){
					paramName=arg;
				} else {
					throw new AssertionError("Unknown paramName: " + arg);
				}
			} else if("-d".equals(paramName)){
				filedef = readFileDef(arg);
				paramName = null;
			} else if("-k".equals(paramName)){
				kind = arg;
				paramName = null;
			} else if("-cn".equals(paramName)){
				collationName = arg;
				paramName = null;
			} else {
				throw new AssertionError("Unhandled testcases.");
			}
		}

		connectDb(filedef,"target-jdbc-url");
		// Any kind other than the five named ones, including no -k at all, falls through to
		// loading tables.
		if("views".equals(kind)) {
			putView(filedef);
		} else if("viewAsTables".equals(kind)) {
			putStructure(filedef, "viewAsTables", collationName);
		} else if("table-functions".equals(kind)) {
			putTableFunctions(filedef);
		} else if("scalar-functions".equals(kind)) {
			putScalarFunctions(filedef);
		} else if("scalars".equals(kind)) {
			putScalars(filedef);
		} else {
			putStructure(filedef, "tables", collationName);
		} 
	}

	public static void main(String[] args) {
		// Checked exceptions are printed, not rethrown, so main returns normally; AssertionError
		// and other runtime exceptions are not caught here.
		try {
			DbPutStructure.main_throwException(args);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
