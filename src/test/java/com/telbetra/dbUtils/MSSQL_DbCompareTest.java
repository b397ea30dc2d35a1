/*
 * Compares the columns of two tables built in memory, by name, and checks both the compare node
 * and what dumping it prints.
 */
package com.telbetra.dbUtils;

import static com.telbetra.TestSupport.stdout;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.dbCompare.CmpCtx;
import com.telbetra.dbCompare.CmpNd;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;

import org.junit.jupiter.api.Test;

public class MSSQL_DbCompareTest {

	/**
	 * Arguments come in triples of name, type name and size; the size goes through
	 * Integer.valueOf, so the count must be a multiple of three.
	 */
	private static DbTable table(String... columns) {
		DbTable ans = new DbTable("T");
		for (int i = 0; i < columns.length; i += 3) {
			ans.addColumn(new DbQueryItem(columns[i], null, columns[i + 1], Integer.valueOf(columns[i + 2]), null, null, null, true, false));
		}
		return ans;
	}

	@Test
	public void comparesColumnsOfTwoTablesAndTellsTheDifferences() throws Throwable {
		DbTable left = table("ID", "int", "4", "NAME", "varchar", "50", "CODE", "varchar", "10", "OLD", "int", "4");
		DbTable right = table("ID", "bigint", "8", "NAME", "varchar", "60", "CODE", "varchar", "10", "NEW", "int", "4");

		CmpNd nd = MSSQL_DbCompare.Instance.getCompareNodeOfTable(new CmpCtx(), left, right);
		// Left columns come first in their order, then columns found only on the right, here NEW.
		assertEquals("[ID, NAME, CODE, OLD, NEW]", nd.objs.keySet().toString());
		assertNull(nd.objs.get("OLD").right);
		assertNull(nd.objs.get("NEW").left);

		String out = stdout(() -> MSSQL_DbCompare.Instance.dumpCompareNodeOfTable(new CmpCtx(), nd));
		// Line ends are made uniform before comparing; ID's type mismatch prints no values, NAME's
		// size mismatch prints both, 50 <-> 60, and the equal CODE prints only its id line.
		assertEquals("--- id: null\n--- id: ID\n****** systype is mismatch.\n--- id: NAME\n****** columnSize is mismatch. 50 <-> 60\n"
				+ "--- id: CODE\n--- id: OLD\n****** right is NULL.\n--- id: NEW\n****** left is NULL.\n", out.replace("\r\n", "\n"));
	}
}
