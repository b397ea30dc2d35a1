/*
 * Builds the dotted text keys for localised strings of object types, their fields and actions,
 * reports and selectables; each method only joins fixed segments around its arguments.
 */
package com.telbetra.core;

public class StringKey {

	/**
	 * Java concatenation turns a null key into the literal null, giving text.null.
	 */
	public static String getText(String key) {
		return "text." + key;
	}
	
	public static String getObjectTypeName(String objectTypeKey) {
		return "objectType." + objectTypeKey + ".name";
	}
	public static String getObjectTypeDescription(String objectTypeKey) {
		return "objectType." + objectTypeKey + ".description";
	}
	
	/**
	 * For otKey customer and fKey email this gives objectType.customer.email.label.
	 */
	public static String getObjectTypeFieldLabel(String otKey, String fKey) {
		return "objectType." + otKey + "." + fKey + ".label";
	}

	public static String getObjectTypeActionLabel(String otKey, String aKey) {
		return "objectType." + otKey + ".actions." + aKey + ".label";
	}

	public static String getReportHeader(String reportKey) {
		return "report." + reportKey + ".header";
	}

	/**
	 * For reportKey sales and promptKey from this gives report.sales.prompt.from.label; the
	 * placeholder variant differs only in its last segment.
	 */
	public static String getReportPromptLabel(String reportKey, String promptKey) {
		return "report." + reportKey + ".prompt." + promptKey + ".label";
	}

	public static String getReportPromptPlaceHolder(String reportKey, String promptKey) {
		return "report." + reportKey + ".prompt." + promptKey + ".placeHolder";
	}

	public static String getReportColumnLabel(String reportKey, String columnKey) {
		return "report." + reportKey + ".column." + columnKey + ".label";
	}

	public static String getReportColumnPlaceHolder(String reportKey, String columnKey) {
		return "report." + reportKey + ".column." + columnKey + ".placeHolder";
	}

	public static String getSelectableLabel(String selectableKey, String key) {
		return "selectables." + selectableKey + "." + key + ".label";
	}

	
}
