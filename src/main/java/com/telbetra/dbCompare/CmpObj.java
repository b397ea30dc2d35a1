package com.telbetra.dbCompare;

// one compared object: what stands under the same id on the left and on the right

public class CmpObj {
	public final Class<?> type;
	public final String id;
	public final Object left;
	public final Object right;

	public CmpObj(Class<?> type, String id, Object left, Object right) {
		this.type = type;
		this.id = id;
		this.left = left;
		this.right = right;
	}
}
