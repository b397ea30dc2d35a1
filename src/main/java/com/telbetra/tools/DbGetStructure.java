/*
 * Command-line tool that dumps database object definitions into files under a file store.
 * main_throwException parses _d and _k flag-value pairs, loads the definition map, calls connectDb
 * with it and dispatches on the kind. getStructure writes a JSON description of each listed table
 * or view-as-table through DbUtils.doJson. getHasTexts runs sp_helptext on each listed view,
 * scalar or function and copies its text into a .sql file. Both workers read the file store, the
 * source schema and the object list from that map.
 */
package com.telbetra.tools;

import com.telbetra.dbUtils.DbUtils;
import com.telbetra.exceptions.DbException;
import com.telbetra.p.indent.IndentToFile;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

public class DbGetStructure extends DbBaseStructure {
	
	private static void getStructure(Map filedef, String collectionKey,
			String collectionDirName, boolean isView) throws IOException, SQLException, DbException {
		String filestore = (String) filedef.get(DbCatalogStatic.FILESTORE);
		String source_schema = (String) filedef.get(DbCatalogStatic.SOURCE_SCHEMA);
		
		List<String> tables = (List<String>) filedef.get(collectionKey);
		// Null entries and entries starting with "# " are skipped. Names are upper-cased, so
		// "orders" under tables goes to filestore + "tables/ORDERS.json", which means filestore
		// must end with a separator.
		for (String ifile : tables) {
			if ( ifile == null) continue;
			if ( ifile.startsWith("# ")) continue;
			String file = ifile.toUpperCase();
			System.out.println("===>>> " + file + " <<<===");
			try {
				DbUtils.Instance.doJson(dbConn, source_schema, file, filestore + collectionDirName + file + ".json", isView);
			} catch ( DbException dbe) {
				// A missing table is skipped so the rest of the list still runs; any other
				// DbException aborts the run.
				if ( dbe.sub_type != DbException.E_TABLE_NOT_FOUND )
					throw dbe;
			}
		}
		
	}

	

	private static void getTables(Map filedef) throws IOException, SQLException, DbException {
		getStructure(filedef, DbCatalogStatic.TABLES, "tables/", false);
	}

	private static void getViewAsTables(Map filedef) throws IOException, SQLException, DbException {
		getStructure(filedef, DbCatalogStatic.VIEWASTABLES, "viewAsTables/", true);
	}

	private static void getHasTexts(Map filedef, String collectionDirName) throws IOException, SQLException, DbException {
		String filestore = (String) filedef.get(DbCatalogStatic.FILESTORE);
		String source_schema = (String) filedef.get(DbCatalogStatic.SOURCE_SCHEMA);
		
		// The catalog key also names the output subdirectory: entry "v_sales" under key K is
		// written to filestore + K + "/V_SALES.sql".
		List<String> tables = (List<String>) filedef.get(collectionDirName);
		for (String ifile : tables) {
			if ( ifile == null) continue;
			if ( ifile.startsWith("# ")) continue;
			String file = ifile.toUpperCase();
			String sql; 
			// With schema dbo the call becomes sp_helptext "dbo.NAME", quoted so the dotted name
			// is passed as a single argument.
			if ( source_schema == null)
				sql = "sp_helptext " + file;
			else
				sql = "sp_helptext \"" + source_schema + "." + file + "\"";
		    try (Statement stmt = dbConn.getConnection().createStatement()) {
				ResultSet rs = stmt.executeQuery(sql);
				IndentToFile itf = new IndentToFile(filestore + collectionDirName + "/" + file + ".sql");
				// sp_helptext returns the definition as rows of text; each row is echoed to the
				// console and appended unchanged.
				while (rs.next()) {
					String s = rs.getString(1);
					System.out.print(s);
					itf.print(s);
				}
				itf.doFlush();
				itf.doClose();
		 
		     } catch ( Exception e) {
				// The SQL Server errors for "no text" and "does not exist" are matched by class
				// name and message and only logged, so the loop moves on; any other exception is
				// rethrown.
				boolean re = true;
		    	 if ( e.getClass().getName().equals("com.microsoft.sqlserver.jdbc.SQLServerException")) {
		    		 if ( e.getMessage().startsWith("There is no text for object")) {
		    			 System.out.println(e.getMessage());
		    			 re = false;
		    		 }
		    		 else if ( e.getMessage().contains("does not exist in database")) {
		    			 System.out.println(e.getMessage());
		    			 re = false;
		    		 }
		    	 }
		    	 if ( re) throw e;
			}
			

		}
		
	}
	private static void getScalars(Map filedef) throws IOException, SQLException, DbException {
		getHasTexts(filedef, DbCatalogStatic.SCALARS);
	}
	private static void getScalarFunctions(Map filedef) throws IOException, SQLException, DbException {
		getHasTexts(filedef, DbCatalogStatic.SCALAR_FUNCTIONS);
	}
	private static void getTableFunctions(Map filedef) throws IOException, SQLException, DbException {
		getHasTexts(filedef, DbCatalogStatic.TABLE_FUNCTIONS);
	}
	private static void getViews(Map filedef) throws IOException, SQLException, DbException {
		getHasTexts(filedef, DbCatalogStatic.VIEWS);
	}

	public static void main_throwException(String args[]) throws IOException, ClassNotFoundException, SQLException, DbException {
		String paramName = null;
		
		String kind = null;
		
		Map filedef = null;
		// Arguments alternate flag and value, as in _d file _k kind. A later pair overrides an
		// earlier one, and a trailing flag with no value is ignored.
		for (String arg : args) {
			if ( paramName == null ) {
				if ( _d.equals(arg) || _k.equals(arg) ) {
					paramName = arg;
				} else {
					throw new AssertionError("Unknown paramName: " + arg);
				}
			} else if ( _d.equals(paramName) ) {
				filedef = readFileDef(arg);
				paramName = null;
			} else if ( _k.equals(paramName) ) {
				kind = arg;
				paramName = null;
			} else {
				throw new AssertionError("Unhandled testcases.");
			}
		}
		
		if ( kind == null ) {
			System.out.println("--- Param -k is null.");
			return;
		}

		connectDb(filedef, "source-jdbc-url");
		
        if( DbCatalogStatic.TABLES.equals(kind) ) {
        	getTables(filedef);
        } else if( DbCatalogStatic.VIEWASTABLES.equals(kind) ) {
        	getViewAsTables(filedef);
        } else if( DbCatalogStatic.VIEWS.equals(kind) ) {
        	getViews(filedef);
        } else if ( DbCatalogStatic.SCALARS.equals(kind)) {
        	getScalars(filedef);
        } else if ( DbCatalogStatic.SCALAR_FUNCTIONS.equals(kind)) {
        	getScalarFunctions(filedef);
        } else if ( DbCatalogStatic.TABLE_FUNCTIONS.equals(kind)) {
        	getTableFunctions(filedef);
        } else {
			System.out.println("--- Invalid param -k: " + kind);
        	
        }

	}
	
	/**
	 * Only the four checked exceptions are caught; an AssertionError from bad arguments still ends
	 * the program uncaught.
	 */
	public static void main(String args[]) {

	    try {
		
	    	main_throwException(args);

		  } catch ( IOException e ) {
			  e.printStackTrace();
		  } catch ( ClassNotFoundException e ) {
			  e.printStackTrace();
		  } catch ( SQLException e) {
			  e.printStackTrace();
		  } catch ( DbException e) {
			  e.printStackTrace();
		  }
	}

}
