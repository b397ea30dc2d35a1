/*
 * Holds one report's key, file names, prompts and query; id starts equal to key, addPrompt appends
 * prompts in call order, and getHeaderKey builds a lookup key from key.
 */
package com.telbetra.reports;

import java.util.ArrayList;
import java.util.List;

public class ReportSpec {

	public String key;
	
	public String id;
	public String filename;
	public String jsfilename;

	protected List<ReportPrompt> prompts = new ArrayList<ReportPrompt>();


	protected ReportQuery query;

	public String menuCreateObjectType;
	public String menuCreateObjectTypeUrl;

	public ReportSpec(String key) {
		this.key = key;
		this.id = key;
	}
	
	public ReportPrompt addPrompt(ReportPrompt rp) {
		prompts.add( rp);
		return rp;
	}
	
	public String getHeaderKey() {
		// For key "sales" this gives "report.sales.header".
		return "report." + key + ".header";
	}
	
	public List<ReportPrompt> getPrompts() {
		return prompts;
	}
	
	public ReportQuery getQuery() {
		return query;
	}
}
