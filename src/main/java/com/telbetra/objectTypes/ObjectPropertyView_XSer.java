/*
 * Converts views to and from JSON with Gson, reading the protected fields directly because it is
 * in the same package. The jnewclass entry records the concrete subclass, and deserialize
 * instantiates it through its (String key, String targetKey) constructor, which each subclass
 * shown here declares. Optional settings that are absent keep the constructor defaults, except
 * visible and readOnly, which are always assigned.
 */
package com.telbetra.objectTypes;

import com.telbetra.objectTypeEnums.DisplayTypeEnum;
import com.telbetra.objectTypeEnums.PropertyViewEnum;
import com.telbetra.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ObjectPropertyView_XSer implements JsonSerializer<ObjectPropertyView>, JsonDeserializer<ObjectPropertyView> {
    @Override
    public JsonElement serialize(ObjectPropertyView src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject obj = new JsonObject();
        obj.addProperty("key", src.getKey());
        // nameKey is written but not read back, because deserialize builds views through the key
        // constructors, which take no name key.
        obj.addProperty("nameKey", src.getNameKey());
        // Gson writes a null value as JSON null, so absent settings still appear in the output.
        obj.addProperty("visible", src.visible);
        obj.addProperty("readOnly", src.readOnly);
        obj.addProperty("targetKey", src.targetKey);
        // The link values are tied to having a view type, and are dropped when viewType is null
        // even if they were set.
        if (src.viewType != null) {
            obj.addProperty("viewType", src.viewType.getName());
            obj.addProperty("linkToDetail_objectType", src.getLinkToDetail_ObjectType());
            obj.addProperty("linkToDetail_view", src.getLinkToDetail_View());
            obj.addProperty("linkToDetail_id", src.getLinkToDetail_Id());
        }
        if (src.displayType != null) obj.addProperty("displayType", src.displayType.getName());
        obj.addProperty("textFormat", src.textFormat);
        obj.addProperty("foreignKeyGetUrl", src.foreignKeyGetUrl);
        obj.addProperty("jnewclass", src.getJNewClass());
        return obj;
    }

    @Override
    public ObjectPropertyView deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        // key is the only value read without a GsonUtils helper or a null check, so the JSON must
        // contain it.
        final String key = jsonObject.getAsJsonPrimitive("key").getAsString();
        final Boolean visible = GsonUtils.Instance.getAsBoolean(jsonObject, "visible");
        final Boolean readOnly = GsonUtils.Instance.getAsBoolean(jsonObject, "readOnly");
        final String targetKey = GsonUtils.Instance.getAsString(jsonObject, "targetKey");
        final String viewType = GsonUtils.Instance.getAsString(jsonObject, "viewType");
        final String linkToDetail_objectType = GsonUtils.Instance.getAsString(jsonObject, "linkToDetail_objectType");
        final String linkToDetail_view = GsonUtils.Instance.getAsString(jsonObject, "linkToDetail_view");
        final String linkToDetail_id = GsonUtils.Instance.getAsString(jsonObject, "linkToDetail_id");
        // displayType is read as a raw primitive so that its absence can be detected and the field
        // left null.
        final JsonPrimitive displayType = jsonObject.getAsJsonPrimitive("displayType");
        final String textFormat = GsonUtils.Instance.getAsString(jsonObject, "textFormat");
        final String foreignKeyGetUrl = GsonUtils.Instance.getAsString(jsonObject, "foreignKeyGetUrl");

        final JsonPrimitive jnewclass_primitive = jsonObject.getAsJsonPrimitive("jnewclass");
        String jnewclass = null;
        if (jnewclass_primitive != null) jnewclass = jnewclass_primitive.getAsString();

        ObjectPropertyView ans = null;
        if (jnewclass != null) {
            try {
                // The class must be loadable and extend ObjectPropertyView, and it must have an
                // accessible (String, String) constructor. Any failure, including a failed cast,
                // is rethrown as JsonParseException.
                final Class<?> c = Class.forName(jnewclass);
                final Class<?>[] cargs = new Class[2];
                cargs[0] = String.class;
                cargs[1] = String.class;
                ans = (ObjectPropertyView) c.getDeclaredConstructor(cargs).newInstance(key, targetKey);
            } catch (Exception e) {
                e.printStackTrace();
                throw new JsonParseException(e);
            }
        } else {
            ans = new ObjectPropertyView(key, targetKey);
        }
        // These are assigned unconditionally, replacing the constructor defaults with whatever the
        // helpers returned.
        ans.visible = visible;
        ans.readOnly = readOnly;
        if (viewType != null) {
            ans.viewType = PropertyViewEnum.getByName(viewType);

            // Only the linkToDetail view type restores the link values. With any other view type
            // they are ignored even when present in the JSON.
            if (PropertyViewEnum.linkToDetail.getName().equals(viewType)) {
                ans.setLinkToDetail_Spec(linkToDetail_objectType, linkToDetail_view, linkToDetail_id);
            }
        }
        if (displayType != null) ans.displayType = DisplayTypeEnum.find(displayType.getAsString());
        // The null checks keep the fields at their defaults when the JSON omits them.
        if (textFormat != null) ans.setTextFormat(textFormat);
        if (foreignKeyGetUrl != null) ans.setForeignKeyGetUrl(foreignKeyGetUrl);
        return ans;
    }
}
