/*
 * Fills a calendar dimension table: each doDate call builds one INSERT for the given date and runs
 * it on the DbHandle that setDbHandle supplied earlier. Most columns are computed by SQL Server
 * datepart and datename on the date literal. The year, month and weekday-name texts come from
 * SimpleDateFormat in the JVM default locale. All callers share the single Instance and its
 * formatters.
 */
package com.telbetra.utilObjects;

import com.telbetra.db.DbHandle;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForEachDates_DimTime extends ForEachDates {
	/**
	 * Every insert reads this field when it runs, so changing it redirects later rows.
	 */
	public static String tableName = "dbo.DW_DIM_CALENDAR" ;
	private DbHandle handle;

	protected SimpleDateFormat sdf_yyyy = new SimpleDateFormat("yyyy");
	protected SimpleDateFormat sdf_mm = new SimpleDateFormat("yyyy-MM");
	protected SimpleDateFormat sdf_dd = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * EEE and EEEE give the short and full weekday names, e.g. Mon and Monday in an English
	 * locale.
	 */
	protected SimpleDateFormat sdf_dw = new SimpleDateFormat("EEE");
	protected SimpleDateFormat sdf_dwl = new SimpleDateFormat("EEEE");

	/**
	 * Private, so Instance is the only object.
	 */
	private ForEachDates_DimTime() {
	}
	
	public void setDbHandle(DbHandle handle) {
		this.handle = handle;
	}

	@Override
	public boolean doDate( Date date) {
		String asString = sdf_dd.format(date);

		String sql = "insert " + tableName + "(CALENDAR_SR_KEY,DATE_ID,YYYY,QQ,MM,WK,ISO8601_WK,DW,DD,DY";
				sql += ",QQ_ID,MM_ID,MM_NAME";
				sql += ",WK_ID,ISO8601_WK_ID,DW_ID,DWL_ID,DD_ID,DY_ID";
				sql += ") values(";
				// CALENDAR_SR_KEY is the date in style 112 (yyyymmdd), e.g. 2021-01-03 becomes
				// 20210103.
				sql += "convert(varchar(10),cast('" + asString + "' as date),112)";
				sql += ",'"+asString+"'";
				sql += ",datepart(yyyy,'"+asString+"')";
				sql += ",datepart(qq,'"+asString+"')";
				sql += ",datepart(mm,'"+asString+"')";
				sql += ",datepart(wk,'"+asString+"')";
				sql += ",datepart(iso_week,'"+asString+"')";
				sql += ",datepart(dw,'"+asString+"')";
				sql += ",datepart(dd,'"+asString+"')";
				sql += ",datepart(dy,'"+asString+"')";
				sql += ",'" + sdf_yyyy.format(date) + "-Q' + cast(datepart(qq,'"+asString+"') as varchar(32))";
				sql += ",'" + sdf_mm.format(date) + "'";
				sql += ",left(datename(mm,'"+asString+"'),3) + '-' + datename(yy,'"+asString+"')";
				// WK_ID pads the week number to two digits, e.g. week 5 of 2021 gives 2021-W05;
				// datepart(wk) depends on the server's DATEFIRST setting.
				sql += ",'" + sdf_yyyy.format(date) + "-W' + case when datepart(wk,'"+asString+"')<10 then '0' else '' end + cast(datepart(wk,'"+asString+"') as varchar(32))";
				// The ISO year shifts when the ISO week belongs to a neighbouring year: 2021-01-03
				// is ISO week 53 in month 1, giving 2020-W53, and 2019-12-30 is ISO week 1 in
				// month 12, giving 2020-W01.
				sql += ",case when datepart(mm,'"+asString+"')=1 and datepart(iso_week,'"+asString+"')>50 then cast(datepart(yyyy,'"+asString+"')-1 as varchar(4)) when datepart(mm,'"+asString+"')=12 and datepart(iso_week,'"+asString+"')=1 then cast(datepart(yyyy,'"+asString+"')+1 as varchar(4)) else '" + sdf_yyyy.format(date) + "' end + '-W' + case when datepart(iso_week,'"+asString+"')<10 then '0' else '' end + cast(datepart(iso_week,'"+asString+"') as varchar(32))";
				sql += ",'" + sdf_dw.format(date) + "'";
				sql += ",'" + sdf_dwl.format(date) + "'";
				sql += ",'"+asString+"'";
				// DY_ID pads the day of the year to three digits, e.g. day 5 gives 2021-005 and
				// day 45 gives 2021-045.
				sql += ",'" + sdf_yyyy.format(date) + "-' + case when datepart(dy,'"+asString+"')<10 then '00' when datepart(dy,'"+asString+"')<100 then '0' else '' end + cast(datepart(dy,'"+asString+"') as varchar(32))";
				sql += ")";
				// SQL errors are printed and swallowed, and doDate still returns true.
				Throwable t = null;
				PreparedStatement stmt = null;
				boolean execute = false;
				try {
					stmt = handle.getConnection().prepareStatement(sql);
					execute = stmt.execute();
					stmt.close();
				} catch (SQLException e) {
						t = e;
				}
				if(t!=null) {
					t.printStackTrace();
				}
		return true;
	}

	public static ForEachDates_DimTime Instance = new ForEachDates_DimTime();
}
