/*
 * Copies the CUSTOMER table between two in-memory databases. The target helper writes the source
 * table's definition to JSON, reads it back to build the create SQL, and creates the empty table
 * in a new database; each test then gives doCopy2 that same JSON path.
 */
package com.telbetra.dbUtils;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;
import com.telbetra.utils.GsonUtils;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CopyUtilsTest {

	@TempDir
	Path dir;

	/**
	 * The JSON file written here is the one doCopy2 reads later, so it must be made before the
	 * copy.
	 */
	private DbConn target(String name, DbConn source, File json) throws Throwable {
		DbUtils.Instance.doJson(source, "dbo", "CUSTOMER", json);
		DbConn ans = new DbConn(database(name), null, null);
		CopyUtils.Instance.doSQLExecute(ans, MSSQL_Utils.Instance.getCreateSQL("dbo", GsonUtils.Instance.toTable(json.getPath())));
		return ans;
	}

	@Test
	public void copiesEveryRowKeepingIdentityValues() throws Throwable {
		DbConn source = new DbConn(seeded("copy"), null, null);
		File json = dir.resolve("CUSTOMER.json").toFile();
		DbConn target = target("copy-target", source, json);

		CopyUtils.Instance.doCopy2(source, target, json.getPath());

		// scalar returns the driver's object, so count(*) compares as the Long 3L; id 3 holding
		// the source's name shows identity values are copied, not renumbered.
		assertEquals(3L, scalar(database("copy-target"), "select count(*) from dbo.CUSTOMER"));
		assertEquals("Andi Wijaya", scalar(database("copy-target"), "select NAME from dbo.CUSTOMER where CUSTOMER_ID = 3"));
	}

	@Test
	public void sourceSqlReplacesTheDefaultSelect() throws Throwable {
		DbConn source = new DbConn(seeded("copy-sql"), null, null);
		File json = dir.resolve("CUSTOMER.json").toFile();
		DbConn target = target("copy-sql-target", source, json);

		// The SOURCE_SQL option replaces the default select of the whole table, so only the row
		// with CUSTOMER_ID 2 arrives.
		CopyUtils.Instance.doCopy2(source, target, "dbo", json.getPath(), Map.of(CopyUtils.SOURCE_SQL, "select * from dbo.CUSTOMER where CUSTOMER_ID = 2"));

		assertEquals(1L, scalar(database("copy-sql-target"), "select count(*) from dbo.CUSTOMER"));
		assertEquals("Siti Rahma", scalar(database("copy-sql-target"), "select NAME from dbo.CUSTOMER where CUSTOMER_ID = 2"));
	}
}
