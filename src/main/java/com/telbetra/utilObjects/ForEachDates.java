package com.telbetra.utilObjects;

import java.text.ParseException;
import java.util.Date;

// walks the days as ForEachTwoDates does, handing each day on as a Date
public abstract class ForEachDates extends ForEachTwoDates {

	@Override
	public boolean doDate( String date1, String date2) {
		try {
			return doDate(sdf.parse(date1));
		} catch (ParseException e) {
			throw new AssertionError(e);
		}
	}

	// If method returns false then the walk stops.
	public abstract boolean doDate( Date date);
}
