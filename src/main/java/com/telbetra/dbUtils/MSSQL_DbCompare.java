/*
 * Compares two tables column by column. getCompareNodeOfTable pairs columns sharing a key into a
 * CmpNd, and dumpCompareNodeOfTable prints each pair, flagging a missing side, a type mismatch or
 * a varchar size mismatch. The class keeps no state and is reached through the shared Instance.
 */
package com.telbetra.dbUtils;

import com.telbetra.dbCompare.CmpCtx;
import com.telbetra.dbCompare.CmpNd;
import com.telbetra.dbCompare.CmpObj;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;

import java.util.Map;

public class MSSQL_DbCompare {

	private MSSQL_DbCompare() {
	}

	public CmpNd getCompareNodeOfTable(
			final CmpCtx ctx,
			DbTable first,
			DbTable second
	) {
		CmpNd ans = new CmpNd(
				DbTable.class,
				null,
				first,
				second
		);
		
		// First pass: every column of first, paired with second's column of the same key, or null.
		for (Map.Entry<String, DbQueryItem> e : first.getColumns().entrySet()) {
			String id = e.getKey();
			DbQueryItem first_obj = e.getValue();
			DbQueryItem second_obj = second.getColumns().get(id);
			CmpObj obj = new CmpObj(DbQueryItem.class, id, first_obj, second_obj);
			ans.addObj(obj);
		}
		// Second pass adds only keys not already in objs, with a null left side.
		for (Map.Entry<String, DbQueryItem> e : second.getColumns().entrySet()) {
			String id = e.getKey();
			if (!ans.objs.containsKey(id)) {
				DbQueryItem second_obj = e.getValue();
				CmpObj obj = new CmpObj(DbQueryItem.class, id, null, second_obj);
				ans.addObj(obj);
			}
		}
		return ans;
	}
	
	private void dumpCompareObjOfTableColumn(
			final CmpCtx ctx,
			CmpObj obj
	) {
		DbQueryItem left = (DbQueryItem) obj.left;
		DbQueryItem right = (DbQueryItem) obj.right;
		
		// Size is checked only when both types are "varchar"; sizes 50 and 100 print "50 <-> 100".
		if (!left.typeName.equals(right.typeName)) {
			System.out.println("****** systype is mismatch.");
		}
		else if ("varchar".equals(left.typeName)) {
			if (!left.columnSize.equals(right.columnSize)) {
				System.out.println("****** columnSize is mismatch. " + left.columnSize + " <-> " + right.columnSize);
			}
		}
	}
	
	public void dumpCompareNodeOfTable(
			final CmpCtx ctx,
			CmpNd nd
	) {
		System.out.println("--- id: " + nd.id);
		for (Map.Entry<String, CmpObj> e : nd.objs.entrySet()) {
			CmpObj obj = e.getValue();
			System.out.println("--- id: " + obj.id);
			// One-sided pairs stop here, because dumpCompareObjOfTableColumn dereferences both
			// sides.
			if (obj.left == null) {
				System.out.println("****** left is NULL.");
				continue;
			}
			if (obj.right == null) {
				System.out.println("****** right is NULL.");
				continue;
			}
			dumpCompareObjOfTableColumn(
					ctx,
					obj
			);
		}
	}
	
	public static MSSQL_DbCompare Instance = new MSSQL_DbCompare();
	
}
