package com.telbetra.utilObjects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class ForEachDates {
	protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	public void doForEach(String sDateFrom, String sDateTo) throws ParseException {
		Date dateFrom = sdf.parse(sDateFrom);
		Date dateTo = sdf.parse(sDateTo);

		Calendar calRunning = new GregorianCalendar();
		Calendar calTo = new GregorianCalendar();

		calRunning.setTime(dateFrom);
		calTo.setTime(dateTo);

		if(calRunning.after(calTo))
			throw new AssertionError("Invalid Date.");

		boolean ok = doDate(calRunning.getTime());
		if(!ok)return;

		while(calTo.after(calRunning)) {
			calRunning.add(Calendar.DATE, 1);
			ok = doDate(calRunning.getTime());
			if(!ok)break;
		}
	}

	// If method returns false then the walk stops.
	public abstract boolean doDate( Date date);
}
