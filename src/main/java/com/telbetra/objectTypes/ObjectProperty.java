/*
 * Describes one property of an object type: a store id, a field type, an optional data type and
 * two optional keys naming a selectable list. ObjectProperty_XSer builds it from JSON and writes
 * it back.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;
import com.telbetra.objectTypeEnums.DataTypeEnum;
import com.telbetra.objectTypeEnums.ObjectPropertyEnum;

public class ObjectProperty extends DesignObject {
    protected ObjectType objectType;
    protected DataTypeEnum dataType;
    protected ObjectPropertyEnum ftype;
    /**
     * Both selectable keys are plain strings, and nothing in this class looks them up.
     */
    protected String selectableKey;
    protected String selectableDbKey;

    //-----------------------------------------------------------------------------

    public ObjectProperty(String key, String storeId, ObjectPropertyEnum ftype) {
        // storeId is an inherited field, set only after the superclass constructor, which receives
        // null as its second argument.
        super(key, null);
        this.storeId = storeId;
        this.ftype = ftype;
    }

    //-----------------------------------------------------------------------------

    public ObjectProperty(String key) {
        // The key-only form leaves storeId and ftype null; deserialization instead uses the
        // three-argument form with a null ftype and fills ftype afterwards.
        this(key, null, null);
    }

    //-----------------------------------------------------------------------------

    public void setFType(ObjectPropertyEnum ftype) {
        this.ftype = ftype;
    }

    //-----------------------------------------------------------------------------

    public DataTypeEnum getDataType() {
        return dataType;
    }

    //-----------------------------------------------------------------------------

    public void setSelectableKey(String selectableKey) {
        this.selectableKey = selectableKey;
    }

    //-----------------------------------------------------------------------------

    public String getSelectableKey() {
        return this.selectableKey;
    }

    //-----------------------------------------------------------------------------

    public void setSelectableDbKey(String selectableDbKey) {
        this.selectableDbKey = selectableDbKey;
    }

    //-----------------------------------------------------------------------------

    public String getSelectableDbKey() {
        return this.selectableDbKey;
    }
}
