/*
 * Holds a table of DataTypeSelectable entries for each locale, loaded from JSON files, and looks
 * entries up by locale and key through the shared Instance.
 */
package com.telbetra.fObjects;

import com.telbetra.objectTypes.AgmDataTypeSelectables;
import com.telbetra.objectTypes.DataTypeSelectable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class FDataTypeSelectables {
  public static Locale localeNull = FLocales.indonesia;
  public Map<Locale, AgmDataTypeSelectables> locales = new LinkedHashMap<>();

  private FDataTypeSelectables() {
  }

  public DataTypeSelectable get(Locale locale, String key) {
    // A null locale falls back to localeNull, the same Indonesian locale that FLocales uses.
    if (locale == null) {
      locale = localeNull;
    }

    AgmDataTypeSelectables selectables = locales.get(locale);

    // Returns null when nothing was loaded for that locale, rather than throwing.
    if (selectables == null) {
      return null;
    }

    DataTypeSelectable ans = selectables.get(key);

    return ans;
  }

  public void load_withException(Locale locale, String filepath) throws IOException {
    GsonBuilder gsonBuilder = new GsonBuilder();
    Gson gson = gsonBuilder.create();

    // Reads the file with the platform default charset, and a second load for the same locale
    // replaces the earlier table.
    String json = FileUtils.readFileToString(new File(filepath));

    AgmDataTypeSelectables selectables = gson.fromJson(json, AgmDataTypeSelectables.class);

    locales.put(locale, selectables);
  }

  public static FDataTypeSelectables Instance = new FDataTypeSelectables();
}
