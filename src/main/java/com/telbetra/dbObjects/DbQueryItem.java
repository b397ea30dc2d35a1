/*
 * Describes one database column through public fields that may be null: name, java.sql.Types code,
 * type name, size, precision, scale, collation and two flags.
 */
package com.telbetra.dbObjects;

public class DbQueryItem {
	public String name;
	public Integer sqlDataType;
	public String typeName;
	public Integer columnSize;
	public Integer precision;
	public Integer scale;
	public String collation_name;
	public Boolean is_nullable;
	public Boolean is_identity;

	/**
	 * A call that passes a bare null for both flags matches this constructor and the Integer one
	 * equally, so it must cast them to pick one.
	 */
	public DbQueryItem(String name, Integer sqlDataType, String typeName, Integer columnSize, Integer precision, Integer scale, String collation_name, Boolean is_nullable, Boolean is_identity) {
		this.name = name;
		this.sqlDataType = sqlDataType;
		this.typeName = typeName;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.collation_name = collation_name;
		this.is_nullable = is_nullable;
		this.is_identity = is_identity;
	}

	// flags as the catalog gives them: 1 is true
	public DbQueryItem(String name, Integer sqlDataType, String typeName, Integer columnSize, Integer precision, Integer scale, String collation_name, Integer is_nullable, Integer is_identity) {
		// Integer.valueOf(1).equals never unboxes its argument, so a null flag gives false instead
		// of throwing, as do 0 and every other value.
		this(name, sqlDataType, typeName, columnSize, precision, scale, collation_name, Integer.valueOf(1).equals(is_nullable), Integer.valueOf(1).equals(is_identity));
	}
}
