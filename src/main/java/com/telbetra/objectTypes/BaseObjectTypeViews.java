/*
 * Keeps ObjectTypeView entries keyed by each view's own key, in insertion order, and can replace
 * the whole set from a JSON file. The file must be a JSON object whose members map keys to views;
 * views and their property views are read through ObjectTypeView_XSer and ObjectPropertyView_XSer.
 * Unlike the object type loader, nothing here links the parsed views to other objects afterwards.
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

public class BaseObjectTypeViews {
    public Map<String, ObjectTypeView> objectTypeViews;

    //-----------------------------------------------------------------------------

    public BaseObjectTypeViews() {
        objectTypeViews = new LinkedHashMap<String, ObjectTypeView>();
    }

    //-----------------------------------------------------------------------------

    public void resolve() {

    }

    //-----------------------------------------------------------------------------

    public ObjectTypeView getObjectTypeView(String key) {
        ObjectTypeView ans = objectTypeViews.get(key);
        return ans;
    }

    //-----------------------------------------------------------------------------

    public void addObjectTypeView(ObjectTypeView objectTypeView) {
        // The map key comes from the view, not the caller, and a view whose key is already present
        // silently replaces the earlier one.
        objectTypeViews.put(objectTypeView.getKey(), objectTypeView);
    }

    //-----------------------------------------------------------------------------

    public void load_withException(final String filepath) throws IOException {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(ObjectTypeView.class, new ObjectTypeView_XSer());
        gsonBuilder.registerTypeHierarchyAdapter(ObjectPropertyView.class, new ObjectPropertyView_XSer());
        // Replacing Gson's default exclusion leaves only static fields skipped, so transient
        // fields are read as well.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.STATIC);

        final Gson gson = gsonBuilder.create();
        final String json = FileUtils.readFileToString(new File(filepath));
        final Type type = new TypeToken<LinkedHashMap<String, ObjectTypeView>>() {
        }.getType();
        final LinkedHashMap<String, ObjectTypeView> ans = gson.fromJson(json, type);

        // The parsed map replaces the old one outright, so views added earlier through
        // addObjectTypeView are dropped, and the file's member names are used as keys without
        // being checked against each view's getKey.
        this.objectTypeViews = ans;
    }
}
