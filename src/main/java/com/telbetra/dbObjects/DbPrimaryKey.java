/*
 * Describes a table's primary key by its table, a type description and a name; getColumns returns
 * the live list, so adding to it changes the key's columns.
 */
package com.telbetra.dbObjects;

import java.util.ArrayList;
import java.util.List;

public class DbPrimaryKey {
	private DbTable table;
	private String typeDesc;
	private String name;
	private List<DbQueryItem> columns = new ArrayList<DbQueryItem>();

	public DbPrimaryKey(DbTable table, String typeDesc, String name) {
		this.table = table;
		this.typeDesc = typeDesc;
		this.name = name;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public List<DbQueryItem> getColumns() {
		return columns;
	}
}
