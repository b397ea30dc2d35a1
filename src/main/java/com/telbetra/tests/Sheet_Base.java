/*
 * Describes how one spreadsheet sheet maps to a database table, through its id, sheet, table,
 * schema and database names and an identity flag. It also supplies per-row hooks for rows held as
 * Obj maps. gotObj strips the COMMENTS and ROW_TYPE columns and returns false for rows whose
 * ROW_TYPE starts with "#", and calculateDateExpression rewrites date cells as formatted text. The
 * variants that take a sheet name ignore it here, so a subclass can override them to answer per
 * sheet.
 */
package com.telbetra.tests;

import com.telbetra.core.Obj;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

public class Sheet_Base {
	
	public static final String ROW_TYPE = "ROW_TYPE";
	public static final String COMMENTS = "COMMENTS";
	
    /**
     * SimpleDateFormat is not thread-safe, so each instance keeps its own pair rather than sharing
     * one.
     */
    protected final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected final SimpleDateFormat simpleDatetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    
	private String id;
	private String sheetName;
	private String tableName;
	private Boolean hasIdentity = false;
	private String schemaName;
	private String dbName;
	private String dbNameKey;
	
	protected Boolean isExpectedSheet = false;
	
	public Sheet_Base(String id, String sheetName, String tableName) {
		super();
		this.id = id;
		this.sheetName = sheetName;
		this.tableName = tableName;
	}
	public String getId() {
		return id;
	}
	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}
	public String getSheetName() {
		return sheetName;
	}
	/**
	 * Returns null for every sheet here; subclasses may override it to supply insert SQL per
	 * sheet.
	 */
	public Map<String, String> getCustomInsertSql( String sheetName) {
		return null;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getTableName() {
		return tableName;
	}
	public String getTableName( String sheetName) {
		return tableName;
	}
	public String getTableColumnName( String xlsColumnName) {
		return xlsColumnName;
	}
	public void setHasIdentity(Boolean hasIdentity) {
		this.hasIdentity = hasIdentity;
	}
	public Boolean getHasIdentity() {
		return hasIdentity;
	}
	public Boolean getHasIdentity( String sheetName) {
		return hasIdentity;
	}
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}
	public String getSchemaName() {
		return schemaName;
	}
	/**
	 * @param dbName the dbName to set
	 */
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	/**
	 * @return the dbName
	 */
	public String getDbName() {
		return dbName;
	}
	public void setDbNameKey(String dbNameKey) {
		this.dbNameKey = dbNameKey;
	}
	public String getDbNameKey() {
		return dbNameKey;
	}

	public Obj createObj() {
		Obj obj = new Obj();
		return obj;
	}

	/**
	 * Passes a null sheet name and context, so an override of gotObj must accept nulls when
	 * reached this way.
	 */
	public boolean doAfterLoad(Obj obj) {
		return gotObj(null, obj, null);
	}

	//
	// If method returns false then the row is to be skipped.
	//
	public boolean gotObj(String sheetName, Obj obj, Obj ctx) {
		
		// Both control columns are removed before the check, so even a skipped row loses them and
		// kept rows carry only data columns.
		obj.remove(COMMENTS);
		Object value = obj.get(ROW_TYPE);
		obj.remove(ROW_TYPE);
		if (value != null ) {
			String s = value.toString();
			// ROW_TYPE "#x" returns false and the row is skipped; a null or any other value keeps
			// it.
			if ( s.startsWith("#")) // ignore line
				return false;
		}
		
		return true;
	}
	
    protected void calculateDateExpression(Obj mapObj, String columnName, SimpleDateFormat dateFormat) {
   	 Object value = mapObj.get( columnName );
   	 // A Date cell becomes a string in the given format.
   	 if ( value instanceof Date) {
   		 value = dateFormat.format((Date) value);
   		 mapObj.put(columnName, value);
   	 }
   	 else if ( value instanceof String) {
   		String sValue = (String) value;
   		String PATTERN_1 = "TODAY-";
   		String PATTERN_2 = "TODAY+";
   		// "TODAY-3" becomes today minus three days, formatted when dateFormat is non-null,
   		// otherwise left as a Date; a non-numeric suffix makes parseInt throw
   		// NumberFormatException.
   		if ( sValue.startsWith( PATTERN_1)) {
       		String suffix = sValue.substring(PATTERN_1.length());
       		int expr = Integer.parseInt(suffix);
       		Calendar cal = new GregorianCalendar();
       		cal.add(Calendar.DAY_OF_MONTH, -expr);
       		value = cal.getTime();
       		if ( dateFormat != null)
       			value = dateFormat.format((Date) value);
   	   	}
   		// No string can start with both prefixes, so at most one branch applies; "TODAY+2" gives
   		// the date two days ahead.
   		if ( sValue.startsWith( PATTERN_2)) {
       		String suffix = sValue.substring(PATTERN_2.length());
       		int expr = Integer.parseInt(suffix);
       		Calendar cal = new GregorianCalendar();
       		cal.add(Calendar.DAY_OF_MONTH, +expr);
       		value = cal.getTime();
       		if ( dateFormat != null)
       			value = dateFormat.format((Date) value);
   	   	}
   		// Strings matching neither prefix are written back unchanged, and values that are neither
   		// Date nor String are not touched.
   		mapObj.put(columnName, value);
   	 }
    }
    /**
     * Returns the isExpectedSheet flag, which is false unless a subclass sets it.
     */
    public Boolean getIsExpectedSheed() {
    	return isExpectedSheet;
    }
}
