/*
 * A Gson deserializer that rebuilds a JSON tree by recursing through it, so any nesting of objects
 * and arrays comes back as LinkedHashMap and ArrayList.
 */
package com.telbetra.tools;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// reads any JSON into plain Java values: Map, List, String, Number, Boolean and null

public class NaturalDeserializer implements JsonDeserializer<Object> {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// A JSON null, at top level or inside an array or object, becomes Java null; in a map its
		// key stays, holding null.
		if (json.isJsonNull()) {
			return null;
		}
		if (json.isJsonPrimitive()) {
			JsonPrimitive primitive = json.getAsJsonPrimitive();
			if (primitive.isBoolean()) {
				return primitive.getAsBoolean();
			}
			if (primitive.isNumber()) {
				// The Number is handed back as Gson holds it, with no narrowing to Integer or
				// Double.
				return primitive.getAsNumber();
			}
			return primitive.getAsString();
		}
		if (json.isJsonArray()) {
			List<Object> ans = new ArrayList<Object>();
			for (JsonElement element : json.getAsJsonArray()) {
				// Each element goes through this same method with the same type and context, so
				// nested values convert the same way.
				ans.add(deserialize(element, typeOfT, context));
			}
			return ans;
		}
		// Whatever is left is a JSON object; LinkedHashMap keeps its members in document order, so
		// {"b":1,"a":2} iterates b, then a.
		Map<String, Object> ans = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
			ans.put(entry.getKey(), deserialize(entry.getValue(), typeOfT, context));
		}
		return ans;
	}

}
