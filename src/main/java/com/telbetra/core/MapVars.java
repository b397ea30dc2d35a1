package com.telbetra.core;

import java.util.LinkedHashMap;

// variables of a route or a data store call, keeping the order of their values

public class MapVars extends LinkedHashMap<String,Object> {

}
