/*
 * Loads report specs from conf/reports.json under the filestore and returns one by key, or null
 * when no spec is stored under that key; the route context is not used in the lookup.
 */
package com.telbetra.cfg;

import com.telbetra.reports.BaseReports;
import com.telbetra.reports.ReportSpec;
import com.telbetra.web.AgmRouteContext;

import java.io.IOException;

public class AgmReports extends BaseReports {
	
	public AgmReports(String filestore) throws IOException {
		this.load_withException(filestore + "/conf/reports.json");
	}

	@Override
	public ReportSpec getReportSpec(AgmRouteContext routeContext, String key) {
		ReportSpec ans = null;
		
		if (ans == null) {
			ans = reportSpecs.get(key);
		}
		
		return ans;
	}

}
