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

	public void loadProperties( Properties properties, Map<String, SecurityProfile> profiles) {
	}

	public static SecurityProfile_Utils Instance = new SecurityProfile_Utils();

}
