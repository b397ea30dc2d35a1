/*
 * Collects the attribute names under which design data such as fields, columns, reports and object
 * types are written and read, so every writer and reader uses the same spelling.
 */
package com.telbetra.core;

public class XSer {
	
	/**
	 * Each constant name is its value upper-cased with word breaks dropped, but the value keeps
	 * its exact mixed case, such as dataFormatterExpr.
	 */
	public static final String ALIGN = "align";
	public static final String APPONLY = "appOnly";
	public static final String DATAFORMATTEREXPR = "dataFormatterExpr";
	public static final String DATAFORMATTERID = "dataFormatterId";
	public static final String DATATYPE = "dataType";
	public static final String DISPLAYTYPE = "displayType";
	/**
	 * dbfullpath and dbid are all lower case, unlike most neighbouring values.
	 */
	public static final String DBFULLPATH = "dbfullpath";
	public static final String DBID = "dbid";
	public static final String DESCRIPTIONKEY = "descriptionKey";
	public static final String DIRECTION = "direction";
	public static final String DSNAME = "dsName";
	public static final String FOREIGNKEYGETURL = "foreignKeyGetUrl";
	public static final String FTYPE = "ftype";
	
	public static final String HEADERKEY = "headerKey";
	
	public static final String ISSELECT = "isSelect";
	public static final String JCLASS = "jclass";
	public static final String JNEWCLASS = "jnewclass";
	public static final String KEY = "key";
	/**
	 * The three linkToDetail values keep the underscore that their constant names show.
	 */
	public static final String LINKTODETAIL_OBJECTTYPE = "linkToDetail_objectType";
	public static final String LINKTODETAIL_VIEW = "linkToDetail_view";
	public static final String LINKTODETAIL_ID = "linkToDetail_id";
	
	public static final String NAMEKEY = "nameKey";
	public static final String OBJECTTYPEKEY = "objectTypeKey";
	public static final String PROPERTIES = "properties";
	public static final String READONLY = "readOnly";
	public static final String REPORTID = "reportId";
	
	/**
	 * selectKey, selectableDbKey and selectableKey are three separate names that differ by only a
	 * few letters.
	 */
	public static final String SELECTKEY = "selectKey";
	public static final String SELECTABLEDBKEY = "selectableDbKey";
	public static final String SELECTABLEKEY = "selectableKey";
	public static final String STRINGKEY = "stringKey";
	/**
	 * Same spelling as the storeId field held by DesignObject.
	 */
	public static final String STOREID = "storeId";
	
	public static final String TARGETKEY = "targetKey";
	public static final String TEXTFORMAT = "textFormat";
	public static final String TYPE = "type";
	
	
	/**
	 * Separate flags for visibility in general and visibility within a selection.
	 */
	public static final String VISIBLE = "visible";
	public static final String VISIBLEINSELECTION = "visibleInSelection";	
	public static final String VIEWTYPE = "viewType";
	
	
	
}
