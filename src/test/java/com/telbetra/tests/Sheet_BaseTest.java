/*
 * Checks how Sheet_Base treats a loaded row. Its own ROW_TYPE and COMMENTS columns are removed, a
 * row whose type begins with # is refused, and date expressions and Date values become yyyy-MM-dd
 * strings while other values stay.
 */
package com.telbetra.tests;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.core.Obj;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

public class Sheet_BaseTest {

	private final Sheet_Base sheet = new Sheet_Base("customers", "Customers", "CUSTOMER");

	@Test
	public void gotObjDropsTheSheetsOwnColumnsAndSkipsCommentedRows() {
		Obj row = new Obj();
		row.put(Sheet_Base.ROW_TYPE, "data");
		row.put(Sheet_Base.COMMENTS, "first customer");
		row.put("NAME", "Budi");
		// gotObj accepts the data row and strips the two sheet columns from it in place, leaving
		// only NAME.
		assertTrue(sheet.gotObj("Customers", row, null));
		assertEquals("{NAME=Budi}", row.toString());

		// Once its type begins with #, the same row is turned away by doAfterLoad.
		row.put(Sheet_Base.ROW_TYPE, "# not yet");
		assertFalse(sheet.doAfterLoad(row));
	}

	@Test
	public void dateExpressionsBecomeFormattedDates() throws Exception {
		// The expected days are worked out from today's calendar, so TODAY-1 and TODAY+7 are
		// checked without a fixed date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar yesterday = new GregorianCalendar();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		Calendar inAWeek = new GregorianCalendar();
		inAWeek.add(Calendar.DAY_OF_MONTH, 7);

		Obj row = new Obj();
		row.put("FROM", "TODAY-1");
		row.put("TO", "TODAY+7");
		row.put("CREATED", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-01-15 09:30"));
		row.put("NAME", "Budi");
		// Only values change inside this loop, never keys, so walking keySet while writing is
		// sound. The Date loses its time of day and the plain name is left as it is.
		for (String column : row.keySet()) {
			sheet.calculateDateExpression(row, column, sdf);
		}
		assertEquals(sdf.format(yesterday.getTime()), row.get("FROM"));
		assertEquals(sdf.format(inAWeek.getTime()), row.get("TO"));
		assertEquals("2024-01-15", row.get("CREATED"));
		assertEquals("Budi", row.get("NAME"));
	}
}
