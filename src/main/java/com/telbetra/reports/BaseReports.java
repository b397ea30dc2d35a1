/*
 * Holds named report specifications read from a JSON file, keyed by report name in file order.
 * `load` or `load_withException` parses the whole file into a new map and replaces the current
 * one. `getReportSpec` then serves lookups from that map.
 */
package com.telbetra.reports;

import com.telbetra.loggings.Debugging;
import com.telbetra.web.AgmRouteContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class BaseReports {
    /**
     * Insertion-ordered so reports keep the order in which they appear in the JSON object.
     */
    protected Map<String, ReportSpec> reportSpecs;

    public BaseReports() {
        reportSpecs = new LinkedHashMap<String, ReportSpec>();
    }

    public Map<String, ReportSpec> getReportSpecs() {
        return (reportSpecs);
    }

    /**
     * Wraps `load_withException`: an IOException is printed, and the existing specs are left
     * unchanged and false is returned.
     */
    public boolean load(final String filepath) {
        boolean ans = false;
        try {
            load_withException(filepath);
            ans = true;
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        return (ans);
    }

    public void load_withException(final String filepath) throws IOException {
        if (Debugging.enable_system_out) {
            System.out.println(toString() + ".load_withException(" + filepath + ")");
        }
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Type hierarchy adapters also cover subclasses, so every prompt and query-item subtype
        // goes through these custom (de)serializers.
        gsonBuilder.registerTypeHierarchyAdapter(ReportPrompt.class, new ReportPrompt_XSer());
        gsonBuilder.registerTypeHierarchyAdapter(ReportQueryItem.class, new ReportQueryItem_XSer());
        // Replaces Gson's default exclusion of transient and static fields, so transient fields
        // are included while static ones stay out.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.STATIC);
        final Gson gson = gsonBuilder.create();
        // Read with the platform default charset.
        final String json = FileUtils.readFileToString(new File(filepath));
        final Type type = new TypeToken<LinkedHashMap<String, ReportSpec>>() {}.getType();
        final LinkedHashMap<String, ReportSpec> ans = gson.fromJson(json, type);
        // The whole map is swapped rather than merged. If the file holds JSON null or is empty,
        // Gson yields null and the field becomes null.
        this.reportSpecs = ans;
    }

    /**
     * Plain map lookup by key: `routeContext` is not consulted, and an unknown key returns null.
     */
    public ReportSpec getReportSpec(final AgmRouteContext routeContext, final String key) {
        final ReportSpec ans = this.reportSpecs.get(key);
        return (ans);
    }
}
