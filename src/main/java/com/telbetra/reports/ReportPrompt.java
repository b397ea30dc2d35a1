/*
 * Holds one report prompt: its key, store id, data type and selection settings; only the data type
 * sits behind accessors.
 */
package com.telbetra.reports;

import com.telbetra.objectTypeEnums.DataTypeEnum;

public class ReportPrompt {
	
	public String key;
	public String storeId;
	private DataTypeEnum dataType;
	public Boolean isSelect;
	public String selectKey;
	
	public ReportPrompt(String k, DataTypeEnum t) {
		key = k;
		dataType = t;
	}
	
	public void setDataType(DataTypeEnum td) {
		dataType = td;
	}
	
	public DataTypeEnum getDataType() {
		return(dataType);
	}
	
}
