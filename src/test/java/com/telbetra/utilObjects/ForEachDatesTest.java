/*
 * Checks the date walkers over an inclusive range of yyyy-MM-dd days. ForEachDates_DimTime inserts
 * one DW_DIM_CALENDAR row per day, with weeks and weekdays counted as SQL Server counts them.
 * ForEachDates and ForEachTwoDates call doDate for each day until it returns false.
 */
package com.telbetra.utilObjects;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ForEachDatesTest {

	@Test
	public void dimTimeInsertsOneRowPerDayWithSqlServersDateParts() throws Throwable {
		String url = seeded("calendar");
		DbConn conn = new DbConn(url, null, null);
		// The singleton keeps this connection for every later doForEach, including the second run
		// below.
		ForEachDates_DimTime.Instance.setDbHandle(conn);
		ForEachDates_DimTime.Instance.doForEach("2023-12-31", "2024-01-01");

		List<String> rows = new ArrayList<>();
		try (Statement stmt = conn.getConnection().createStatement();
				ResultSet rs = stmt.executeQuery("select * from dbo.DW_DIM_CALENDAR order by CALENDAR_SR_KEY")) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (String column : new String[] { "CALENDAR_SR_KEY", "YYYY", "QQ", "MM", "WK", "ISO8601_WK", "DW", "DD", "DY", "QQ_ID", "MM_ID", "MM_NAME", "WK_ID", "ISO8601_WK_ID", "DD_ID", "DY_ID" }) {
					row.append(rs.getString(column)).append(' ');
				}
				rows.add(row.toString().trim());
			}
		}
		// 2023-12-31 is a Sunday: DW is 1 as weeks start on Sunday, and WK is 53 counting from 1
		// January's week, while its ISO week is 52. 2024-01-01 is a Monday, DW 2, and week 1 on
		// both counts.
		assertEquals(List.of("20231231 2023 4 12 53 52 1 31 365 2023-Q4 2023-12 Dec-2023 2023-W53 2023-W52 2023-12-31 2023-365",
				"20240101 2024 1 1 1 1 2 1 1 2024-Q1 2024-01 Jan-2024 2024-W01 2024-W01 2024-01-01 2024-001"), rows);

		// 2024-12-30 is a Monday in ISO week 1 of 2025, so the ISO week id takes the ISO year, not
		// the calendar year.
		ForEachDates_DimTime.Instance.doForEach("2024-12-30", "2024-12-30");
		assertEquals("2025-W01", scalar(url, "select ISO8601_WK_ID from dbo.DW_DIM_CALENDAR where CALENDAR_SR_KEY = 20241230"));
	}

	@Test
	public void walksEachDayAndStopsWhereDoDateSaysFalse() throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		List<String> days = new ArrayList<>();
		new ForEachDates() {
			public boolean doDate(Date date) {
				days.add(sdf.format(date));
				// doDate returns false on the third day, so the walk stops at 2024-03-01 though
				// the range runs to 2024-03-05. The leap day is included.
				return days.size() < 3;
			}
		}.doForEach("2024-02-28", "2024-03-05");
		assertEquals(List.of("2024-02-28", "2024-02-29", "2024-03-01"), days);

		List<String> pairs = new ArrayList<>();
		new ForEachTwoDates() {
			public boolean doDate(String date1, String date2) {
				// Each pair is stored as previous>current. The first call gets null as date2, and
				// each later call gets the day before, even across the year end.
				pairs.add(date2 + ">" + date1);
				return true;
			}
		}.doForEach("2024-12-31", "2025-01-02");
		assertEquals(List.of("null>2024-12-31", "2024-12-31>2025-01-01", "2025-01-01>2025-01-02"), pairs);
	}
}
