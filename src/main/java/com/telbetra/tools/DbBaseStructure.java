/*
 * Gives command-line database tools two helpers. readFileDef parses a JSON definition file into a
 * Map and echoes both the raw text and the result to standard output. connectDb loads the SQL
 * Server driver, then opens the shared static dbConn with the JDBC URL stored under the given key
 * of that map. Subclasses share the option names -cn, -d and -k as constants.
 */
package com.telbetra.tools;

import com.telbetra.db.DbConn;
import com.telbetra.lib.SQLServerDriverTools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class DbBaseStructure {

	static final String _cn = "-cn";
	static final String _d = "-d";
	static final String _k = "-k";
	

	static DbConn dbConn = null;
	
	protected static Map readFileDef( String filename) throws IOException {
		System.out.println("--- ReadFileDef: " + filename);
		String json = FileUtils.readFileToString( new File(filename));
		System.out.println("--- json: " + json);
		
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Object.class, new NaturalDeserializer());
		Gson gson = gsonBuilder.setPrettyPrinting().create();
		Map ans = (Map) gson.fromJson(json, Object.class );
		System.out.println(ans);
		return ans; 
	}

	protected static void connectDb(Map filedef, String key) throws ClassNotFoundException, SQLException {
		SQLServerDriverTools.Instance.load(null);
		String source_jdbc_url = (String) filedef.get(key);
		dbConn = new DbConn(source_jdbc_url, null, null); 
	}


}
