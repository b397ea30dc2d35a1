package com.telbetra.security;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class SecurityProfile implements Serializable {
	private static final long serialVersionUID = 201411220032L;
	
	public String id;
	
	// key: specification string; value: Boolean - Allow or Denied
	public Map<String, Boolean> specs;
	
	public SecurityProfile(String id) {
		super();
		specs = new LinkedHashMap<String, Boolean>();
		this.id = id;
	}
	
	public void setAllow( String spec) {
		specs.put(spec, true);
	}

	public void setDenied(String spec) {
		specs.put(spec, false);
	}
	
	//
	// If there is spec value for "spec" then returns Boolean values (true for Allow, false for Denied)
	// else returns null 
	//
	public Boolean test( String spec ) {
		 
		if ( ! specs.containsKey(spec) ) return null;
		
		Boolean ans = specs.get(spec);
		return ans;
	}
}
