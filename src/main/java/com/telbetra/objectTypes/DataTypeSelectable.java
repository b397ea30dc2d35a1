/*
 * Keyed design object holding an ordered map of string items, which the constructor creates empty.
 */
package com.telbetra.objectTypes;

import com.telbetra.core.DesignObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataTypeSelectable extends DesignObject {
    protected Map<String, String> items;

    //-----------------------------------------------------------------------------

    public DataTypeSelectable(String key) {
        super(key, null);
        items = new LinkedHashMap<String, String>();
    }

    /**
     * Returns the live map, so callers fill and edit the items through it.
     */
    public Map<String, String> getItems() {
        return this.items;
    }
}
