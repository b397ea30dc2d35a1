/*
 * Base for configured design items: it keeps a key, a store id, an organisation path and the text
 * keys for name and description, and turns those text keys into localised strings through the
 * shared FLocales instance.
 */
package com.telbetra.core;

import com.telbetra.fObjects.FLocales;

import java.util.Locale;

public class DesignObject {
	protected String key;
	protected String storeId;
	protected String orgFullpath;
	/**
	 * nameKey and descriptionKey are lookup keys, not display text.
	 */
	protected String nameKey;
	protected String descriptionKey;

	
	/**
	 * storeId, orgFullpath and descriptionKey stay null until their setters are called.
	 */
	public DesignObject(String key, String nameKey) {
		this.key = key;
		this.nameKey = nameKey;
	}

	public String getKey() {
		return this.key;
	}
	
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	public String getStoreId() {
		return this.storeId;
	}
	
	public void setOrgFullpath(String orgFullpath) {
		this.orgFullpath = orgFullpath;
	}
	
	public String getOrgFullpath() {
		return this.orgFullpath;
	}
	
	public String getName(Locale locale) {
		return FLocales.Instance.get(locale, nameKey);
	}
	
	public String getNameKey() {
		return this.nameKey;
	}
	
	public String getDescriptionKey() {
		return this.descriptionKey;
	}
	
	public String getDescription(Locale locale) {
		return FLocales.Instance.get(locale, descriptionKey);
	}
	
	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}


	
}
