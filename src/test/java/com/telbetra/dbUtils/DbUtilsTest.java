/*
 * Takes a table definition round trip: read from a seeded database by doJson, read back from JSON
 * by GsonUtils, turned into create, truncate and drop SQL by MSSQL_Utils, and compared with what
 * doTable reads from the database again. It ends by checking the errors for a dropped table and a
 * closed connection.
 */
package com.telbetra.dbUtils;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.exceptions.DbException;
import com.telbetra.utils.GsonUtils;

import java.io.File;
import java.nio.file.Path;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DbUtilsTest {

	@TempDir
	Path dir;

	@Test
	public void tableDefinitionGoesToJsonAndBackAndIsRecreated() throws Throwable {
		DbConn source = new DbConn(seeded("table"), null, null);
		File json = dir.resolve("CUSTOMER.json").toFile();
		DbUtils.Instance.doJson(source, "dbo", "CUSTOMER", json);
		DbTable table = GsonUtils.Instance.toTable(json.getPath());

		// decimal keeps precision 12 and scale 2, and varchar keeps its size 50 in columnSize.
		assertEquals("decimal", table.getColumn("CREDIT_LIMIT").typeName);
		assertEquals(12, table.getColumn("CREDIT_LIMIT").precision);
		assertEquals(2, table.getColumn("CREDIT_LIMIT").scale);
		assertEquals(50, table.getColumn("NAME").columnSize);
		assertTrue(table.getColumn("NAME_LOCAL").is_nullable);
		assertTrue(table.getHavingIdentity());

		String target = database("table-target");
		DbConn targetConn = new DbConn(target, null, null);
		CopyUtils.Instance.doSQLExecute(targetConn, MSSQL_Utils.Instance.getCreateSQL("dbo", table));
		DbTable recreated = DbUtils.Instance.doTable(targetConn, "dbo", "CUSTOMER");
		// Set equality ignores order, so this checks that the same column names come back.
		assertEquals(table.getColumns().keySet(), recreated.getColumns().keySet());
		assertEquals("nvarchar", recreated.getColumn("NAME_LOCAL").typeName);
		assertEquals(80, recreated.getColumn("NAME_LOCAL").columnSize);

		// CUSTOMER_ID is left out because the table has an identity column.
		CopyUtils.Instance.doSQLExecute(targetConn, "insert into dbo.CUSTOMER(NAME, CREATED) values ('x', '2024-01-01')");
		CopyUtils.Instance.doSQLExecute(targetConn, MSSQL_Utils.Instance.getTruncateSQL("dbo", table));
		assertEquals(0L, scalar(target, "select count(*) from dbo.CUSTOMER"));
		CopyUtils.Instance.doSQLExecute(targetConn, MSSQL_Utils.Instance.getDropSQL("dbo", table));
		// Reading a dropped table throws DbException with sub_type E_TABLE_NOT_FOUND rather than
		// giving an empty table.
		DbException missing = assertThrows(DbException.class, () -> DbUtils.Instance.doTable(targetConn, "dbo", "CUSTOMER"));
		assertEquals(DbException.E_TABLE_NOT_FOUND, missing.sub_type);

		targetConn.getConnection().close();
		File lost = dir.resolve("LOST.json").toFile();
		// With the connection closed, doJson fails with SQLException and no file is left behind.
		assertThrows(SQLException.class, () -> DbUtils.Instance.doJson(targetConn, "dbo", "CUSTOMER", lost));
		assertFalse(lost.exists());
	}

}
