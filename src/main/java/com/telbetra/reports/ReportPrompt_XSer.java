/*
 * Converts a ReportPrompt to and from a flat JSON object with key, dataType, isSelect and
 * selectKey properties. The dataType text is written from the enum's getName and read back through
 * DataTypeEnum.find, while the two selection fields pass through the GsonUtils helpers on reading.
 * storeId is neither written nor read.
 */
package com.telbetra.reports;

import com.telbetra.objectTypeEnums.DataTypeEnum;
import com.telbetra.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ReportPrompt_XSer implements
	JsonSerializer<ReportPrompt>, 
	JsonDeserializer<ReportPrompt> {

	@Override
	public ReportPrompt deserialize(JsonElement jsonElement, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
        JsonObject jobj = jsonElement.getAsJsonObject();
        
        // key and dataType are required: if either is absent, getAsJsonPrimitive yields null and
        // the chained getAsString throws.
        String key = jobj.getAsJsonPrimitive("key").getAsString();
        String dataType = jobj.getAsJsonPrimitive("dataType").getAsString();
        Boolean isSelect = GsonUtils.Instance.getAsBoolean(jobj, "isSelect");
        String selectKey = GsonUtils.Instance.getAsString(jobj, "selectKey");
        
        ReportPrompt ans = new ReportPrompt(key, DataTypeEnum.find(dataType));
        ans.isSelect = isSelect;
        ans.selectKey = selectKey;
        return(ans);
	}

	@Override
	public JsonElement serialize(ReportPrompt src, Type typeOfSrc,
			JsonSerializationContext context) {
		JsonObject obj = new JsonObject();
        obj.addProperty("key", src.key);
        // A prompt with no data type throws NullPointerException here.
        obj.addProperty("dataType", src.getDataType().getName());
        // A null isSelect or selectKey is written as JSON null, not omitted.
        obj.addProperty("isSelect", src.isSelect);
        obj.addProperty("selectKey", src.selectKey);
		return(obj);
	}

}
