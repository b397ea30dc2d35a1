/*
 * Loads object type view definitions from conf/objectTypeViews.json beneath the filestore
 * directory, using the inherited loader.
 */
package com.telbetra.cfg;

import com.telbetra.objectTypes.BaseObjectTypeViews;

import java.io.IOException;

public class AgmObjectTypeViews extends BaseObjectTypeViews {
	
	public AgmObjectTypeViews(String filestore) throws IOException {
		this.load_withException(filestore + "/conf/objectTypeViews.json");
	}

}
