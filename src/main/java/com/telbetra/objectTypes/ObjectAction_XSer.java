/*
 * Reads and writes ObjectAction as a JSON object holding only a key member. Any other input
 * members are ignored, and the objectType link is neither written nor restored.
 */
package com.telbetra.objectTypes;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ObjectAction_XSer implements JsonSerializer<ObjectAction>, JsonDeserializer<ObjectAction> {
    @Override
    public ObjectAction deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        // getAsJsonPrimitive returns null for an absent member, so input without key ends in a
        // NullPointerException.
        final String key = jsonObject.getAsJsonPrimitive("key").getAsString();
        final ObjectAction ans = new ObjectAction(key);
        return ans;
    }

    @Override
    public JsonElement serialize(ObjectAction src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject obj = new JsonObject();
        obj.addProperty("key", src.getKey());
        return obj;
    }
}
