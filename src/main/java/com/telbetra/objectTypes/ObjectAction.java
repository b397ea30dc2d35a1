/*
 * Keyed design object for an action; ObjectAction_XSer carries only its key.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;

public class ObjectAction extends DesignObject {
	protected ObjectType objectType;

	//-----------------------------------------------------------------------------

	public ObjectAction(String key) {
		super(key, null);
	}
}
