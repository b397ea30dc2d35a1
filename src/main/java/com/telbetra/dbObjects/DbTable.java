/*
 * Describes a table: its columns kept by name in insertion order, and a primary key that stays
 * null until setPrimaryKey is called.
 */
package com.telbetra.dbObjects;

import java.util.LinkedHashMap;
import java.util.Map;

public class DbTable {
	private String name;
	private String schemaName;
	/**
	 * Adding a column under a name already present replaces the old column but keeps its original
	 * position in the order.
	 */
	private Map<String, DbQueryItem> columns = new LinkedHashMap<String, DbQueryItem>();
	private DbPrimaryKey primaryKey;

	public DbTable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public Map<String, DbQueryItem> getColumns() {
		return columns;
	}

	public DbQueryItem getColumn(String name) {
		return columns.get(name);
	}

	public void addColumn(DbQueryItem column) {
		columns.put(column.name, column);
	}

	public DbPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(DbPrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * True once any column has is_identity exactly TRUE; a null flag counts as false, and a table
	 * with no columns gives false.
	 */
	public boolean getHavingIdentity() {
		for (DbQueryItem column : columns.values()) {
			if (Boolean.TRUE.equals(column.is_identity)) {
				return true;
			}
		}
		return false;
	}
}
