package com.telbetra.dbCompare;

import java.util.LinkedHashMap;
import java.util.Map;

// a compared object holding the comparisons of its parts, by id

public class CmpNd extends CmpObj {
	public final Map<String, CmpObj> objs = new LinkedHashMap<String, CmpObj>();

	public CmpNd(Class<?> type, String id, Object left, Object right) {
		super(type, id, left, right);
	}

	public void addObj(CmpObj obj) {
		objs.put(obj.id, obj);
	}
}
