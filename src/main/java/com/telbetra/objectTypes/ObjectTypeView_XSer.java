/*
 * Converts ObjectTypeView to and from JSON with the fields key, type, targetKey, reportId and
 * properties. Deserializing rebuilds the view through its three-argument constructor, so the
 * target type is not loaded here but later through getTarget. Nested property views go through the
 * Gson context, so they use whatever adapter is registered for ObjectPropertyView.
 */
package com.telbetra.objectTypes;

import com.telbetra.objectTypeEnums.ObjectTypeViewEnum;
import com.telbetra.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

public class ObjectTypeView_XSer implements JsonSerializer<ObjectTypeView>, JsonDeserializer<ObjectTypeView>
{
  @Override
  public ObjectTypeView deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException
  {
    JsonObject jsonObject = jsonElement.getAsJsonObject();

    // key, type and targetKey are required, because a missing one makes getAsJsonPrimitive return
    // null and the following getAsString throws.
    String key = jsonObject.getAsJsonPrimitive("key").getAsString();
    String type = jsonObject.getAsJsonPrimitive("type").getAsString();
    String targetKey = jsonObject.getAsJsonPrimitive("targetKey").getAsString();
    String reportId = GsonUtils.Instance.getAsString(jsonObject, "reportId");

    ObjectTypeView ans = new ObjectTypeView(key, targetKey, ObjectTypeViewEnum.find(type));

    ans.setReportId(reportId);

    // The properties object is optional, and when it is absent the view keeps an empty property
    // map.
    JsonObject jsonObjectProperties = jsonObject.getAsJsonObject("properties");

    if (jsonObjectProperties != null)
    {
      for (Map.Entry<String, JsonElement> entry : jsonObjectProperties.entrySet())
      {
        ObjectPropertyView value = context.deserialize(entry.getValue(),ObjectPropertyView.class);
        // Each view is stored under its own key as returned by getKey, not under the JSON member
        // name it was read from.
        ans.addProperty(value);
      }
    }

    return ans;
  }

  @Override
  public JsonElement serialize(ObjectTypeView src, Type typeOfSrc, JsonSerializationContext context)
  {
    JsonObject obj = new JsonObject();

    obj.addProperty("key", src.getKey());
    obj.addProperty("type", src.getObjectTypeViewType().toString());
    obj.addProperty("targetKey", src.targetKey);
    obj.addProperty("reportId", src.reportId);
    obj.add("properties", context.serialize(src.properties));

    return obj;
  }
}
