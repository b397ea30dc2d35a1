/*
 * Converts ProcessAction to and from JSON. Serializing writes key, nameKey, the type's string and
 * the instructions list through the Gson context. Deserializing reads only key and type, and the
 * constructor rebuilds the name key from the key.
 */
package com.telbetra.processes;

import com.telbetra.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ProcessAction_XSer implements JsonSerializer<ProcessAction>, JsonDeserializer<ProcessAction> {
	@Override
	public ProcessAction deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		JsonObject jsonObject = jsonElement.getAsJsonObject();

		String key = GsonUtils.Instance.getAsString(jsonObject, "key");
		String type = GsonUtils.Instance.getAsString(jsonObject, "type");
		
		// ActionTypeEnum.find returns null for a type string it does not know, so such an action
		// is built with a null type.
		ActionTypeEnum actionTypeEnum = ActionTypeEnum.find(type);
		ProcessAction ans = new  ProcessAction(key, actionTypeEnum);

		return ans;
	}

	@Override
	public JsonElement serialize(ProcessAction src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject obj = new JsonObject();

		obj.addProperty("key", src.getKey());
		obj.addProperty("nameKey", src.getNameKey());
		obj.addProperty("type", src.type.toString());
		obj.add("instructions", context.serialize(src.instructions));
		
		return obj;
	}

}
