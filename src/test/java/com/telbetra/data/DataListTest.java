/*
 * Exercises the lists that hand out rows one at a time: AgmDataList_ResultSet over a JDBC
 * statement, AgmDataList_Pojo built in memory, and FDataStore, which passes calls to the store it
 * is given. getNextObject gives null at the end of the current result, and getMore moves on to the
 * next result, giving false when none is left.
 */
package com.telbetra.data;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.core.MapVars;
import com.telbetra.fObjects.FDataStore;

import com.google.gson.JsonParser;

import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

public class DataListTest {

	@Test
	public void resultSetListHandsOutEachResultSetOfAStatement() throws Throwable {
		AgmDataList list = new AgmDataList_ResultSet(DriverManager.getConnection(seeded("lists")).createStatement(),
				"select NAME from dbo.CUSTOMER order by CUSTOMER_ID; select ORDER_NO, AMOUNT from dbo.CUSTOMER_ORDER order by ORDER_NO");
		// Values are read by column name or by zero-based index; getString(0) here is NAME.
		assertEquals("Budi Santoso", list.getNextObject().getString("NAME"));
		assertEquals("Siti Rahma", list.getNextObject().getString(0));
		assertNotNull(list.getNextObject());
		// This null ends only the first result set of the two statements; the list stays open for
		// getMore.
		assertNull(list.getNextObject());

		assertTrue(list.getMore());
		AgmDataObject order = list.getNextObject();
		// Every value is written as a JSON string, even the numeric AMOUNT, with ": " after names
		// and "," between members.
		assertEquals("{\"ORDER_NO\": \"SO-0001\",\"AMOUNT\": \"120.00\"}", order.getAsJson());
		// dump prints to System.out, which stdout captures; column numbers in it are zero-based.
		assertTrue(stdout(order::dump).contains("   column[1]: AMOUNT => \"120.00\""));
		assertFalse(list.getMore());
		list.close();
	}

	@Test
	public void resultSetRowsGiveValidJsonNullIntegersAndDataErrors() throws Throwable {
		Statement stmt = DriverManager.getConnection(seeded("rows")).createStatement();
		AgmDataList list = new AgmDataList_ResultSet(stmt, "select 'Toko \"Maju\" \\ 2' as NAME, cast(null as int) as N, 7 as M");
		AgmDataObject row = list.getNextObject();
		// Parsing the text back proves that the quotes and the backslash in the value are escaped.
		assertEquals("Toko \"Maju\" \\ 2", JsonParser.parseString(row.getAsJson()).getAsJsonObject().get("NAME").getAsString());
		// A SQL NULL integer gives null, not 0, whether read by name or by index.
		assertNull(row.getInteger("N"));
		assertNull(row.getInteger(1));
		assertEquals(7, row.getInteger("M"));

		// A statement with no result set gives a list whose first getNextObject is null rather
		// than an error.
		list = new AgmDataList_ResultSet(stmt, "update dbo.CUSTOMER set NAME = NAME where CUSTOMER_ID = 0");
		assertNull(list.getNextObject());
		list.close();
		// The statement runs in the constructor, so an SQL error already surfaces there, as
		// AgmDataException.
		assertThrows(AgmDataException.class, () -> new AgmDataList_ResultSet(stmt, "select * from dbo.NO_SUCH_TABLE"));
	}

	@Test
	public void pojoListKeepsAMoreListBehindTheFirst() {
		AgmDataList_Pojo list = new AgmDataList_Pojo();
		AgmDataObject first = list.add(new AgmDataObject_Pojo(List.of()));
		// Objects added after setMore go to the list behind the first; resetMore rewinds to the
		// first list before reading.
		list.setMore();
		AgmDataObject more = list.add(new AgmDataObject_Pojo(List.of()));

		list.resetMore();
		assertSame(first, list.getNextObject());
		assertNull(list.getNextObject());
		assertTrue(list.getMore());
		assertSame(more, list.getNextObject());
		assertFalse(list.getMore());
		// Once the walk has moved to the second list, calling setMore again throws AssertionError.
		assertThrows(AssertionError.class, list::setMore);
	}

	@Test
	public void dataStoreHandsOnToTheStoreItsCallerSets() throws AgmDataException {
		AgmDataList_Pojo answer = new AgmDataList_Pojo();
		MapVars vars = new MapVars();
		// The anonymous store answers only for "orders" with the same vars instance, so assertSame
		// proves FDataStore hands on its arguments and the store's result unchanged.
		FDataStore.Instance.setDataStore(new AgmDataStore() {
			public Object put(String classId, Object o, MapVars mapVars_present) {
				mapVars_present.put(classId, o);
				return o;
			}

			public AgmDataList get(String sql, MapVars mapVars_present) {
				return sql.equals("orders") && mapVars_present == vars ? answer : null;
			}
		});
		assertEquals("v", FDataStore.Instance.put("k", "v", vars));
		assertEquals("v", vars.get("k"));
		assertSame(answer, FDataStore.Instance.get("orders", vars));
	}
}
