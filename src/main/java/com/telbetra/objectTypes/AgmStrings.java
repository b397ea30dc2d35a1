/*
 * Holds the strings for one locale by key, in insertion order, and rejects a second put for a key
 * already present.
 */
package com.telbetra.objectTypes;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AgmStrings {
    public Locale locale;
    public Map<String, String> strings = new LinkedHashMap<String, String>();

    //-----------------------------------------------------------------------------

    public AgmStrings(Locale locale) {
        this.locale = locale;
    }

    //-----------------------------------------------------------------------------

    public String get(String key) {
        return strings.get(key);
    }

    //-----------------------------------------------------------------------------

    public void put(String key, String value) {
        // A duplicate fails with the key in the message rather than being overwritten; a new key
        // with a null value is stored, and get then cannot tell it from an absent key.
        if (strings.containsKey(key)) {
            throw new AssertionError("*** Unique violation: " + key);
        }
        strings.put(key, value);
    }
}
