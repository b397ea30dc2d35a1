/*
 * Reads "PROFILE.SPEC" properties into a map of SecurityProfile objects and creates a profile the
 * first time its id appears. loadFile reads the named file into Properties and hands them to
 * loadProperties, and callers reach both through the shared Instance.
 */
package com.telbetra.security;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public class SecurityProfile_Utils {

	private SecurityProfile_Utils() {
	}

	public void loadFile(String filename, Map<String, SecurityProfile> profiles) throws FileNotFoundException, IOException {
		
		 Properties	properties = new Properties();
		 try ( FileReader reader = new FileReader( new File( filename))) {
			 properties.load( reader);
		 }
		 loadProperties( properties, profiles);
		
	}

	//
	// Each property "PROFILE.SPEC=allow" or "PROFILE.SPEC=denied" sets SPEC on the profile PROFILE
	//
	public void loadProperties( Properties properties, Map<String, SecurityProfile> profiles) {
		for ( String name : properties.stringPropertyNames()) {
			// Only the first dot splits, so "admin.report.view" gives id "admin" and spec
			// "report.view"; names with no dot are skipped.
			int dot = name.indexOf( '.');
			if ( dot < 0) continue;
			String id = name.substring( 0, dot);
			String spec = name.substring( dot + 1);
			String value = properties.getProperty( name).trim();

			SecurityProfile profile = profiles.get( id);
			if ( profile == null) {
				profile = new SecurityProfile( id);
				profiles.put( id, profile);
			}
			// Other trimmed values still create the profile but set nothing on it.
			if ( "allow".equalsIgnoreCase( value)) profile.setAllow( spec);
			else if ( "denied".equalsIgnoreCase( value)) profile.setDenied( spec);
		}
	}

	public static SecurityProfile_Utils Instance = new SecurityProfile_Utils();

}
