/*
 * Converts DbQueryItem column descriptions to and from flat Gson JSON objects, so one class serves
 * as the Gson adapter in both directions. serialize writes nine fixed keys and deserialize reads
 * the same keys back into the constructor. A key renamed in one method must be renamed in the
 * other, or round trips break.
 */
package com.telbetra.dbUtilsXSer;

import com.telbetra.dbObjects.DbQueryItem;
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

public class DbQueryItem_XSer implements JsonSerializer<DbQueryItem>, JsonDeserializer<DbQueryItem> {
    @Override
    public JsonElement serialize(DbQueryItem obj, Type type, JsonSerializationContext context) {
        JsonObject ans = new JsonObject();

        ans.addProperty("name", obj.name);
        ans.addProperty("sqlDataType", obj.sqlDataType);
        ans.addProperty("typeName", obj.typeName);
        ans.addProperty("columnSize", obj.columnSize);
        ans.addProperty("precision", obj.precision);
        ans.addProperty("scale", obj.scale);
        ans.addProperty("collation_name", obj.collation_name);
        ans.addProperty("is_nullable", obj.is_nullable);
        ans.addProperty("is_identity", obj.is_identity);

        return ans;
    }

    @Override
    public DbQueryItem deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // name, typeName, is_nullable and is_identity are required: getAsJsonPrimitive returns
        // null for an absent key, so the chained call then throws.
        String name = jsonObject.getAsJsonPrimitive("name").getAsString();

        // collation_name is optional, and when its key is absent it stays null.
        JsonPrimitive collation_name_json = jsonObject.getAsJsonPrimitive("collation_name");
        String collation_name = null;
        if (collation_name_json != null) {
            collation_name = collation_name_json.getAsString();
        }

        String typeName = jsonObject.getAsJsonPrimitive("typeName").getAsString();

        // The numeric fields are read through GsonUtils rather than straight from the primitives,
        // so they come back as Integer objects.
        Integer sqlDataType = GsonUtils.Instance.getAsInteger(jsonObject, "sqlDataType");
        Integer columnSize = GsonUtils.Instance.getAsInteger(jsonObject, "columnSize");
        Integer precision = GsonUtils.Instance.getAsInteger(jsonObject, "precision");
        Integer scale = GsonUtils.Instance.getAsInteger(jsonObject, "scale");

        boolean is_nullable = jsonObject.getAsJsonPrimitive("is_nullable").getAsBoolean();
        boolean is_identity = jsonObject.getAsJsonPrimitive("is_identity").getAsBoolean();

        // Argument order must match the DbQueryItem constructor, which puts sqlDataType before
        // typeName, unlike the order in which the JSON was read.
        DbQueryItem ans = new DbQueryItem(name, sqlDataType, typeName, columnSize, precision, scale, collation_name, is_nullable, is_identity);

        return ans;
    }
}
