/*
 * Converts a DbTable to and from a Gson JSON object holding its name, its columns and an optional
 * primary key. Serialize hands the columns to the Gson context and writes the primary key as its
 * type_desc plus an array of column names. Deserialize rebuilds the table from its name, adds
 * every column, then resolves the key's names against those columns, so columns must be restored
 * first.
 */
package com.telbetra.dbUtilsXSer;

import com.telbetra.dbObjects.DbPrimaryKey;
import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

public class DbTable_XSer implements JsonSerializer<DbTable>, JsonDeserializer<DbTable> {
    /**
     * Property keys shared by both directions; COLUMNS labels both the table's columns and the
     * key's name array.
     */
    public final static String COLUMNS = "columns";
    public final static String SCHEMANAME = "schemaName";
    public final static String NAME = "name";
    public final static String PRIMARYKEY = "primaryKey";
    public final static String TYPE_DESC = "type_desc";

    @Override
    public JsonElement serialize(DbTable obj, Type type, JsonSerializationContext context) {
        JsonObject ans = new JsonObject();
        ans.addProperty(SCHEMANAME, obj.getSchemaName());
        ans.addProperty(NAME, obj.getName());
        // The column shape comes from whatever adapter the context uses; deserialize reads it back
        // as a JSON object.
        ans.add(COLUMNS, context.serialize(obj.getColumns()));

        if (obj.getPrimaryKey() != null) {
            JsonObject primaryKey = new JsonObject();
            primaryKey.addProperty(TYPE_DESC, obj.getPrimaryKey().getTypeDesc());

            JsonArray primaryKeyColumns = new JsonArray();
            for (DbQueryItem column : obj.getPrimaryKey().getColumns()) {
                // Only the name is stored, since the full column is already under columns and is
                // relinked by name on read.
                primaryKeyColumns.add(new JsonPrimitive(column.name));
            }

            primaryKey.add(COLUMNS, primaryKeyColumns);

            ans.add(PRIMARYKEY, primaryKey);
        }

        return ans;
    }

    @Override
    public DbTable deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        String name = jsonObject.getAsJsonPrimitive(NAME).getAsString();

        DbTable ans = new DbTable(name);

        // getAsJsonObject gives null for an absent key, so a table with no columns or no primary
        // key still decodes.
        JsonObject columns = jsonObject.getAsJsonObject(COLUMNS);
        JsonObject primaryKey = jsonObject.getAsJsonObject(PRIMARYKEY);

        if (columns != null) {
            // Entry keys are ignored; each value becomes a DbQueryItem, added in iteration order.
            for (Map.Entry<String, JsonElement> entry : columns.entrySet()) {
                DbQueryItem value = context.deserialize(entry.getValue(), DbQueryItem.class);
                ans.addColumn(value);
            }
        }

        if (primaryKey != null) {
            String primaryKey_type_desc = primaryKey.getAsJsonPrimitive(TYPE_DESC).getAsString();
            JsonArray primaryKey_columns = primaryKey.getAsJsonArray(COLUMNS);
            // The key's column list is filled in place after construction.
            DbPrimaryKey oPrimaryKey = new DbPrimaryKey(ans, primaryKey_type_desc, null);

            for (JsonElement it: primaryKey_columns) {
                String column_name = it.getAsString();
                DbQueryItem column = ans.getColumn(column_name);

                if (column == null) {
                    // A key name with no matching table column stops decoding.
                    throw new AssertionError();
                }

                oPrimaryKey.getColumns().add(column);
            }

            ans.setPrimaryKey(oPrimaryKey);
        }

        return ans;
    }
}
