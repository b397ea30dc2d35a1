/*
 * Converts ObjectProperty to and from a flat JSON object. Reading requires key and storeId, takes
 * ftype, dataType and the two selectable keys as optional strings, and turns the two enum names
 * into constants through their find methods. Writing emits the same fields plus nameKey.
 */
package com.telbetra.objectTypes;

import com.telbetra.objectTypeEnums.DataTypeEnum;
import com.telbetra.objectTypeEnums.ObjectPropertyEnum;
import com.telbetra.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ObjectProperty_XSer implements JsonSerializer<ObjectProperty>, JsonDeserializer<ObjectProperty> {
    @Override
    public ObjectProperty deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        final String key = jsonObject.getAsJsonPrimitive("key").getAsString();
        // getAsJsonPrimitive returns null for an absent member, so a missing key or storeId ends
        // in a NullPointerException rather than a default.
        final String storeId = jsonObject.getAsJsonPrimitive("storeId").getAsString();

        final String ftype = GsonUtils.Instance.getAsString(jsonObject, "ftype");
        final String dataType = GsonUtils.Instance.getAsString(jsonObject, "dataType");
        final String selectableKey = GsonUtils.Instance.getAsString(jsonObject, "selectableKey");
        final String selectableDbKey = GsonUtils.Instance.getAsString(jsonObject, "selectableDbKey");

        final ObjectProperty ans = new ObjectProperty(key, storeId, null);
        // An unmatched field type name is fatal: "ftype": "xyz" with no matching constant throws
        // AssertionError. The dataType result is stored without that check.
        if (ftype != null) {
            ans.ftype = ObjectPropertyEnum.find(ftype);
            if (ans.ftype == null) throw new AssertionError("FieldType is not found: " + ftype);
        }
        if (dataType != null) ans.dataType = DataTypeEnum.find(dataType);
        ans.setSelectableKey(selectableKey);
        ans.setSelectableDbKey(selectableDbKey);

        return ans;
    }

    @Override
    public JsonElement serialize(ObjectProperty src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject obj = new JsonObject();
        obj.addProperty("key", src.getKey());
        obj.addProperty("storeId", src.getStoreId());
        obj.addProperty("nameKey", src.getNameKey());
        // A null data type or field type is left out, while the other string fields are added even
        // when null, as JSON nulls.
        if (src.getDataType() != null) obj.addProperty("dataType", src.getDataType().getName());
        if (src.ftype != null) obj.addProperty("ftype", src.ftype.getName());
        obj.addProperty("selectableKey", src.getSelectableKey());
        obj.addProperty("selectableDbKey", src.getSelectableDbKey());
        return obj;
    }
}
