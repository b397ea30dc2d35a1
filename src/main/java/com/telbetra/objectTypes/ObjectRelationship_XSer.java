/*
 * Converts ObjectRelationship to and from a flat JSON object with three fields: key, objectTypeKey
 * and direction. It is meant to be registered with Gson as a type adapter. Both directions use the
 * same three names, so a serialized relationship reads back with the same values.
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

public class ObjectRelationship_XSer implements JsonSerializer<ObjectRelationship>, JsonDeserializer<ObjectRelationship>
{
  @Override
  public ObjectRelationship deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException
  {
    JsonObject jsonObject = jsonElement.getAsJsonObject();

    // All three fields are required, because Gson's getAsJsonPrimitive returns null for a missing
    // member and the chained getAsString then throws instead of supplying a default.
    String key = jsonObject.getAsJsonPrimitive("key").getAsString();
    String objectTypeKey = jsonObject.getAsJsonPrimitive("objectTypeKey").getAsString();
    int direction = jsonObject.getAsJsonPrimitive("direction").getAsInt();

    ObjectRelationship ans = new ObjectRelationship(key);

    ans.objectTypeKey = objectTypeKey;
    ans.direction = direction;

    return ans;
  }

  @Override
  public JsonElement serialize(ObjectRelationship src, Type typeOfSrc, JsonSerializationContext context)
  {
    JsonObject obj = new JsonObject();

    obj.addProperty("key", src.getKey());
    obj.addProperty("objectTypeKey", src.objectTypeKey);
    obj.addProperty("direction", src.direction);

    return obj;
  }
}
