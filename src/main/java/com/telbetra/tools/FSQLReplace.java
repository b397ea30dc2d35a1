/*
 * Rewrites SQL text through the shared Instance: it passes the text to a set SQLReplace, or
 * otherwise swaps LDW_REF for TST_LDW_REF.
 */
package com.telbetra.tools;

public class FSQLReplace {
	private SQLReplace sqlReplace;

	private FSQLReplace(){
	}
	
	public void setSQLReplace(SQLReplace sqlReplace){
		this.sqlReplace = sqlReplace;
	}
	
	public String doReplace(String source) {
		String ans=source;
		if(sqlReplace==null) {
			ans = source.replace("LDW_REF", "TST_LDW_REF");
		} else {
			ans = sqlReplace.doReplace(source);
		}
		return ans;
	}
	
	public static FSQLReplace Instance = new FSQLReplace();
}
