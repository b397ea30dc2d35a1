/*
 * Links a design object to an ObjectType: objectTypeKey names the target, and
 * BaseObjectTypes.load_withException fills objectType from it.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;

public class ObjectRelationship extends DesignObject {
    public String objectTypeKey;
    public ObjectType objectType;

    public int direction = 1;

    //-----------------------------------------------------------------------------

    public ObjectRelationship(String key) {
        super(key, null);
    }
}
