/*
 * Loads object type definitions from conf/objectTypes.json beneath the filestore directory passed
 * to the constructor.
 */
package com.telbetra.cfg;

import com.telbetra.objectTypes.BaseObjectTypes;

import java.io.IOException;

public class AgmObjectTypes extends BaseObjectTypes {

	public AgmObjectTypes(String filestore) throws IOException {
		this.load_withException(filestore + "/conf/objectTypes.json");
	}

}
