/*
 * Registry of ObjectType definitions by key, in insertion order, filled either one at a time
 * through addObjectType or all at once from a JSON file. Loading parses the file with custom
 * adapters for properties, relationships and actions. It then walks every relationship of every
 * parsed type and points it at the ObjectType its objectTypeKey names in that same file, so a
 * relationship may only name types defined there.
 */
package com.telbetra.objectTypes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class BaseObjectTypes {
    public Map<String, ObjectType> objectTypes;

    //-----------------------------------------------------------------------------

    public BaseObjectTypes() {
        objectTypes = new LinkedHashMap<String, ObjectType>();
    }

    //-----------------------------------------------------------------------------

    public ObjectType getObjectType(String key) {
        ObjectType ans = objectTypes.get(key);
        return ans;
    }

    //-----------------------------------------------------------------------------

    public void addObjectType(ObjectType objectType) {
        // Duplicate keys throw AssertionError instead of replacing the existing type.
        if (objectTypes.containsKey(objectType.getKey())) {
            throw new AssertionError("*** Key violation: " + objectType.getKey());
        }
        objectTypes.put(objectType.getKey(), objectType);
    }

    //-----------------------------------------------------------------------------

    public void load_withException(final String filepath) throws IOException {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(ObjectProperty.class, new ObjectProperty_XSer());
        gsonBuilder.registerTypeHierarchyAdapter(ObjectRelationship.class, new ObjectRelationship_XSer());
        gsonBuilder.registerTypeHierarchyAdapter(ObjectAction.class, new ObjectAction_XSer());
        // Replacing Gson's default exclusion leaves only static fields skipped, so transient
        // fields are read too.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.STATIC);

        final Gson gson = gsonBuilder.create();
        final String json = FileUtils.readFileToString(new File(filepath));
        final Type type = new TypeToken<LinkedHashMap<String, ObjectType>>() {
        }.getType();
        final LinkedHashMap<String, ObjectType> ans = gson.fromJson(json, type);

        // Linking runs only after the whole file is parsed, so a relationship can name a type
        // defined later in the file or its own type; for example, a relationship in type A with
        // objectTypeKey B gets ans.get(B).
        for (ObjectType objectTypeEntry : ans.values()) {
            for (ObjectRelationship relationship : objectTypeEntry.relationships.values()) {
                final ObjectType objectType = ans.get(relationship.objectTypeKey);
                if (objectType == null) {
                    // One unknown key aborts the load before objectTypes is reassigned, so the
                    // previous map stays in place, though relationships visited earlier were
                    // already linked.
                    throw new AssertionError("Unknown ObjectType: " + relationship.objectTypeKey);
                }
                relationship.objectType = objectType;
            }
        }

        // Types added earlier through addObjectType are discarded along with the old map.
        this.objectTypes = ans;
    }
}
