package com.telbetra.core;

import java.util.LinkedHashMap;

// to contain a single json object, keeping the order of its values

public class Obj extends LinkedHashMap<String,Object> {

}
