/*
 * Reads typed values out of a Gson JsonObject and loads a DbTable from a JSON file. The getters
 * return null when the member is absent instead of throwing. The loader registers the DbTable_XSer
 * and DbQueryItem_XSer adapters so that nested tables and query items deserialize through them.
 * Callers reach it through the shared Instance, since the constructor is private.
 */
package com.telbetra.utils;

import com.telbetra.dbObjects.DbQueryItem;
import com.telbetra.dbObjects.DbTable;
import com.telbetra.dbUtilsXSer.DbQueryItem_XSer;
import com.telbetra.dbUtilsXSer.DbTable_XSer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class GsonUtils {

	private GsonUtils() {

	}

	/**
	 * getAsJsonPrimitive casts the member, so an object, array or JSON null member throws
	 * ClassCastException rather than giving null.
	 */
	public String getAsString(JsonObject jsonObject, String memberName) {

		String ans = null;
		{
			JsonPrimitive primitive = jsonObject.getAsJsonPrimitive(memberName);

			if (primitive != null) {
				ans = primitive.getAsString();
			}
		}

		return ans;
	}

	public Boolean getAsBoolean(JsonObject jsonObject, String memberName) {

		Boolean ans = null;
		{
			JsonPrimitive primitive = jsonObject.getAsJsonPrimitive(memberName);

			if (primitive != null) {
				// Gson parses a non-boolean primitive through its string form, so "true" gives
				// TRUE and "yes" or 1 give FALSE.
				ans = primitive.getAsBoolean() ? Boolean.TRUE : Boolean.FALSE;
			}
		}

		return ans;
	}

	public Integer getAsInteger(JsonObject jsonObject, String memberName) {

		Integer ans = null;
		{
			JsonPrimitive primitive = jsonObject.getAsJsonPrimitive(memberName);

			if (primitive != null) {
				// A string member such as "12" converts to 12, while "abc" throws
				// NumberFormatException.
				ans = primitive.getAsInt();
			}
		}

		return ans;
	}

	public DbTable toTable(String jsonFilename) throws IOException {
		// No charset is passed here, so the file is decoded with the platform default encoding.
		String json = FileUtils.readFileToString(new File(jsonFilename));

		GsonBuilder gsonBuilder = new GsonBuilder();
		// Hierarchy adapters also apply to subclasses of DbTable and DbQueryItem found in the
		// JSON.
		gsonBuilder.registerTypeHierarchyAdapter(DbTable.class, new DbTable_XSer());
		gsonBuilder.registerTypeHierarchyAdapter(DbQueryItem.class, new DbQueryItem_XSer());

		Gson gson = gsonBuilder.setPrettyPrinting().create();

		DbTable ans = gson.fromJson(json, DbTable.class);

		return ans;
	}

	public static GsonUtils Instance = new GsonUtils();
}
