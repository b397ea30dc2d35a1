/*
 * Constant key strings for a catalog structure: file store, source and target schemas, tables,
 * views, views treated as tables, and table and scalar functions.
 */
package com.telbetra.tools;

public class DbCatalogStatic {

	public final static String FILESTORE = "filestore";
	public final static String SOURCE_SCHEMA= "source-schema";
	public final static String TABLES= "tables";
	public final static String VIEWS= "views";
	public final static String VIEWASTABLES= "viewAsTables";
	
	public final static String TABLE_FUNCTIONS= "table-functions";
	public final static String TARGET_SCHEMA= "target-schema";

	public final static String SCALAR_FUNCTIONS= "scalar-functions";
	public final static String SCALARS= "scalars";
	
}
