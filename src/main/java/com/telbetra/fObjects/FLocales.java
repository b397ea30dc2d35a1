/*
 * Holds a table of strings for each locale, loaded from JSON files, and resolves UI text by key. A
 * lookup that misses returns a visible placeholder instead of null.
 */
package com.telbetra.fObjects;

import com.telbetra.objectTypes.AgmStrings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class FLocales {
  public static final Locale english = Locale.ENGLISH;
  /**
   * Built with script Latn, so it equals only locales that carry that script; a plain id-ID locale
   * is a different map key and finds no strings.
   */
  public static final Locale indonesia = (new Locale.Builder()).setLanguage("id").setScript("Latn").setRegion("ID").build();
  public static Locale localeNull = FLocales.indonesia;
  public Map<Locale, AgmStrings> locales = new LinkedHashMap<>();

  private FLocales() {
  }

  public String get(Locale locale, String key) {
    if (locale == null) {
      locale = localeNull;
    }

    AgmStrings strings = locales.get(locale);

    if (strings == null) {
      // A missing locale or key yields the key in braces, so key save gives {save}.
      return "{" + key + "}";
    }

    String ans = strings.get(key);

    if (ans == null) {
      return "{" + key + "}";
    }

    return ans;
  }

  public void load_withException(Locale locale, String filepath) throws IOException {
    GsonBuilder gsonBuilder = new GsonBuilder();
    Gson gson = gsonBuilder.create();

    String json = FileUtils.readFileToString(new File(filepath));

    AgmStrings baseStrings = gson.fromJson(json, AgmStrings.class);
    locales.put(locale, baseStrings);
  }

  /**
   * Returns the IOException instead of throwing it, or null on success; JSON parse errors are
   * unchecked and still propagate.
   */
  public Throwable load(Locale locale, String filepath) {
    Throwable ans = null;
    try {
      load_withException(locale, filepath);
    } catch (IOException e) {
      ans = e;
    }
    return ans;
  }

  public static FLocales Instance = new FLocales();
}
