/*
 * Checks DbPutStructure against a definition from filedef that joins a seeded source to an empty
 * target. DbGetStructure runs first for each kind. DbPutStructure then runs per kind, and the
 * target is read back through DbUtils and SQL queries.
 */
package com.telbetra.tools;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.dbUtils.DbUtils;

import java.nio.file.Path;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DbPutStructureTest {

	@TempDir
	Path dir;

	@Test
	public void recreatesTablesViewsAndFunctionsInTheTarget() throws Throwable {
		String target = database("put-target");
		String def = filedef(dir, seeded("put"), target, "\"CUSTOMER\", \"CUSTOMER_ORDER\"");
		for (String kind : new String[] { "tables", "views", "scalar-functions" }) {
			DbGetStructure.main_throwException(new String[] { "-d", def, "-k", kind });
		}
		// Without -k the run puts the tables. They must exist before the views, which read them;
		// the last test shows a view failing without them.
		DbPutStructure.main_throwException(new String[] { "-d", def });
		DbPutStructure.main_throwException(new String[] { "-d", def, "-k", "views" });
		DbPutStructure.main_throwException(new String[] { "-d", def, "-k", "views" }); // already there: passed over
		DbPutStructure.main_throwException(new String[] { "-d", def, "-k", "scalar-functions" });

		// Reading CUSTOMER back from the target checks that identity, nullability, collation and
		// the primary key all came through.
		DbTable customer = DbUtils.Instance.doTable(new DbConn(target, null, null), "dbo", "CUSTOMER");
		assertTrue(customer.getColumn("CUSTOMER_ID").is_identity);
		assertFalse(customer.getColumn("CREATED").is_nullable);
		assertEquals("SQL_Latin1_General_CP1_CI_AS", customer.getColumn("NAME").collation_name);
		assertEquals("CUSTOMER_ID", customer.getPrimaryKey().getColumns().get(0).name);
		// The view must exist and compile against the new tables. The target holds no rows, so the
		// count is 0.
		assertEquals(0L, scalar(target, "select count(*) from dbo.V_CUSTOMER_ORDER"));
		// sp_helptext returns the function text one line per row, each line keeping its line end.
		// Only the first row, the header line, is compared here.
		assertEquals("create function dbo.F_ORDER_TOTAL(@CUSTOMER_ID int)\n", scalar(target, "sp_helptext \"dbo.F_ORDER_TOTAL\""));
	}

	@Test
	public void collationOfTheCommandLineGoesBeforeTheColumnsOwn() throws Throwable {
		String target = database("put-cn-target");
		String def = filedef(dir, seeded("put-cn"), target, "\"CUSTOMER\"");
		DbGetStructure.main_throwException(new String[] { "-d", def, "-k", "tables" });
		// The -cn collation replaces each character column's own, as both NAME and NAME_LOCAL end
		// up with it.
		DbPutStructure.main_throwException(new String[] { "-d", def, "-k", "tables", "-cn", "Latin1_General_BIN" });

		DbTable customer = DbUtils.Instance.doTable(new DbConn(target, null, null), "dbo", "CUSTOMER");
		assertEquals("Latin1_General_BIN", customer.getColumn("NAME").collation_name);
		assertEquals("Latin1_General_BIN", customer.getColumn("NAME_LOCAL").collation_name);
	}

	@Test
	public void aViewThatFailsForAnotherReasonStopsTheRun() throws Throwable {
		String def = filedef(dir, seeded("put-fails"), database("put-fails-target"), "\"CUSTOMER\"");
		// Only the view was got, so putting it fails on the table it reads. That SQLException is
		// not the already-exists case that is passed over, so it reaches the caller.
		DbGetStructure.main_throwException(new String[] { "-d", def, "-k", "views" });

		// the target has no CUSTOMER_ORDER for the view to read
		assertThrows(SQLException.class, () -> DbPutStructure.main_throwException(new String[] { "-d", def, "-k", "views" }));
	}
}
