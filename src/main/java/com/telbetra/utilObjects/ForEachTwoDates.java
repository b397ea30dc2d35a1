/*
 * Walks each calendar day from a start date to an end date, both inclusive, calling doDate with
 * the current day and the previously visited one; a false return stops the walk. prev_date
 * persists across calls, so a later walk pairs its first day with the previous walk's last day.
 */
package com.telbetra.utilObjects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ForEachTwoDates {
	protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public String prev_date = null;

	public void doForEach(String sDateFrom, String sDateTo) throws ParseException {
		Date dateFrom = sdf.parse(sDateFrom);
		Date dateTo = sdf.parse(sDateTo);

		Calendar calRunning = new GregorianCalendar();
		Calendar calTo = new GregorianCalendar();

		calRunning.setTime(dateFrom);
		calTo.setTime(dateTo);

		// A start date after the end date is rejected, and equal dates visit one day only.
		if(calRunning.after(calTo))
			throw new AssertionError("Invalid Date.");

		boolean ok = doDate(sDateFrom, prev_date);
		// prev_date is set only after doDate accepts a day, so a rejected day is never recorded.
		if(!ok)return;
		prev_date = sDateFrom;
		if(calRunning.equals(calTo))return;

		while(calTo.after(calRunning)) {
	        // Add one day's time to the calendar:
			calRunning.add(Calendar.DATE, 1);
			String current_date = sdf.format(calRunning.getTime());
			ok = doDate(current_date, prev_date);
			if(!ok)break;
			prev_date=current_date;
		}
	}

	public boolean doDate( String date1, String date2) {
			System.out.println("--- doDate: " + date1 + "," + date2);
		return true;
	}
}
