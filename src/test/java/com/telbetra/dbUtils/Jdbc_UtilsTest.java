/*
 * Reads the CUSTOMER_ORDER columns through JDBC metadata with the base DbDialect, checks their
 * types, sizes and nullability, then creates the table in an empty database from getSQLCreate and
 * removes it with getSQLDrop.
 */
package com.telbetra.dbUtils;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;
import com.telbetra.db.DbDialect;
import com.telbetra.dbObjects.DbTable;

import java.sql.Types;
import java.util.List;

import org.junit.jupiter.api.Test;

public class Jdbc_UtilsTest {

	@Test
	public void readsColumnsFromJdbcMetadataAndRecreatesTheTable() throws Throwable {
		DbTable table = new DbTable("CUSTOMER_ORDER");
		// getColumns fills the DbTable objects in the given list in place; DbDialect supplies the
		// java.sql.Types code of each column.
		Jdbc_Utils.getColumns(new DbConn(seeded("jdbc"), null, null).getConnection(), new DbDialect(), List.of(table));

		// The keys come in the table's column order.
		assertEquals("[ORDER_NO, CUSTOMER_ID, AMOUNT, ORDER_DATE]", table.getColumns().keySet().toString());
		assertEquals(Types.DECIMAL, table.getColumn("AMOUNT").sqlDataType);
		assertEquals(10, table.getColumn("AMOUNT").precision);
		assertEquals(2, table.getColumn("AMOUNT").scale);
		// ORDER_NO carries no precision, while the decimal AMOUNT carries 10 and 2.
		assertNull(table.getColumn("ORDER_NO").precision);
		assertFalse(table.getColumn("ORDER_NO").is_nullable);

		DbConn target = new DbConn(database("jdbc-target"), null, null);
		CopyUtils.Instance.doSQLExecute(target, Jdbc_Utils.getSQLCreate(table));
		assertEquals(table.getColumns().keySet(), DbUtils.Instance.doTable(target, "dbo", "CUSTOMER_ORDER").getColumns().keySet());
		CopyUtils.Instance.doSQLExecute(target, Jdbc_Utils.getSQLDrop(table));
		// The drop is checked through sys.tables: no table of that name is left.
		assertEquals(0L, scalar(database("jdbc-target"), "select count(*) from sys.tables where name = 'CUSTOMER_ORDER'"));
	}
}
