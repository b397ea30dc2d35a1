/*
 * Checks that getTable works when its query comes from the packaged jar, and that the create SQL
 * built from what it reads recreates a table with the same column types, sizes, scales and
 * nullability.
 */
package com.telbetra.dbUtils;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

// run by failsafe, with the built jar on the class path, as a web application holds this library
public class MSSQL_UtilsIT {

	@Test
	public void getTableFromTheJarGivesTypeNamesThatGetCreateSQLRecreates() throws Throwable {
		// Protocol "jar" proves the query resource is read from the built jar and not from a class
		// directory.
		assertEquals("jar", MSSQL_Utils.class.getResource("/resources/dbUtils-getTable.sql").getProtocol());
		DbConn source = new DbConn(database("get-table"), null, null);
		// The table mixes identity, an explicit collation, nvarchar and a decimal with scale 3,
		// each of which the create SQL must carry over.
		CopyUtils.Instance.doSQLExecute(source, "create table dbo.SUPPLIER (SUPPLIER_ID bigint identity(1,1) not null, "
				+ "CODE varchar(12) collate SQL_Latin1_General_CP1_CI_AS not null, NAME_LOCAL nvarchar(40) null, BALANCE decimal(14,3) null)");
		DbTable table = MSSQL_Utils.Instance.getTable(source, "dbo", "SUPPLIER");

		String sql = MSSQL_Utils.Instance.getCreateSQL("dbo", table);
		// Names are bracketed, identity is written as IDENTITY(1,1), and the explicit collation is
		// kept; nvarchar also gets a collation clause.
		assertTrue(sql.contains("[SUPPLIER_ID] bigint IDENTITY(1,1) NOT NULL"), sql);
		assertTrue(sql.contains("[CODE] varchar(12) collate SQL_Latin1_General_CP1_CI_AS NOT NULL"), sql);
		assertTrue(sql.contains("[NAME_LOCAL] nvarchar(40) collate "), sql);
		assertTrue(sql.contains("[BALANCE] decimal(14,3)"), sql);

		DbConn target = new DbConn(database("get-table-target"), null, null);
		CopyUtils.Instance.doSQLExecute(target, sql);
		DbTable recreated = DbUtils.Instance.doTable(target, "dbo", "SUPPLIER");
		for (DbQueryItem column : table.getColumns().values()) {
			DbQueryItem again = recreated.getColumn(column.name);
			assertEquals(column.typeName, again.typeName);
			assertEquals(column.columnSize, again.columnSize);
			assertEquals(column.scale, again.scale);
			assertEquals(column.is_nullable, again.is_nullable);
		}

		// Once the connection is closed, getTable must fail with SQLException.
		source.getConnection().close();
		assertThrows(SQLException.class, () -> MSSQL_Utils.Instance.getTable(source, "dbo", "SUPPLIER"));
	}
}
