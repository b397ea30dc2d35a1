package com.telbetra.lib;

import com.telbetra.p.cp.ClassPathUtils;

public class SQLServerDriverTools {

	private SQLServerDriverTools() {
	}
	
	
	public void load(String jar) throws ClassNotFoundException {
			// Fall back to the default driver location when no jar is given
			if (jar == null) {
				jar = "/opt/Microsoft JDBC Driver 4.0 for SQL Server/sqljdbc_4.0/enu/sqljdbc4.jar";
			}
			ClassPathUtils.addPath(jar);
	}
	
	
	public static SQLServerDriverTools Instance = new SQLServerDriverTools();
}
