/*
 * Holds the property names for organisation id, context path, static files directory, filestore
 * and search filestore, plus one shared Properties instance.
 */
package com.telbetra.cfg;

import java.util.Properties;

public class FCfg {
	public static final String ORG_ID = "org-id";
	public static final String DIR_CONTEXT_PATH = "dir-context-path";
	public static final String STATIC_FILES_DIR = "static-files-dir";
	public static final String FILESTORE = "filestore";
	public static final String ELASTIC_SEARCH_FILESTORE = "elastic-search-filestore";
	
	/**
	 * Static and mutable, so every class reads and writes the same settings; it starts empty.
	 */
	public static Properties properties = new Properties();	
}
