/*
 * Type-safe enumeration of data types built as a class with a private constructor, so the ten
 * public constants are its only instances and can be compared with ==. Each constant's name equals
 * its field name, and find turns a stored name back into its constant by scanning the enums array.
 */
package com.telbetra.objectTypeEnums;

public class DataTypeEnum {

	private String name;

 	private DataTypeEnum(String name){
 		this.name=name;
 	}
 	
 	public String toString(){
 		return name;
 	}
 	
 	public String getName(){
 		return name;
 	}
 	
 	public static final DataTypeEnum dataTypeString = new DataTypeEnum("dataTypeString");
 	public static final DataTypeEnum dataTypeInteger = new DataTypeEnum("dataTypeInteger");
 	public static final DataTypeEnum dataTypeMoney = new DataTypeEnum("dataTypeMoney");
 	public static final DataTypeEnum dataTypeDate = new DataTypeEnum("dataTypeDate");
 	public static final DataTypeEnum dataTypeDateRange = new DataTypeEnum("dataTypeDateRange");
 	public static final DataTypeEnum dataTypeDatetime = new DataTypeEnum("dataTypeDatetime");
 	public static final DataTypeEnum dataTypeDatetimeRange = new DataTypeEnum("dataTypeDatetimeRange");
 	public static final DataTypeEnum dataTypeAccount = new DataTypeEnum("dataTypeAccount");
 	public static final DataTypeEnum dataTypeCurrency = new DataTypeEnum("dataTypeCurrency");
 	public static final DataTypeEnum dataTypePerson = new DataTypeEnum("dataTypePerson");

 	/**
 	 * Must stay below the constants: static fields initialize in textual order, so moving it above
 	 * them would fill it with nulls.
 	 */
 	static final DataTypeEnum[] enums = {dataTypeString, dataTypeInteger, dataTypeMoney, dataTypeDate, dataTypeDateRange, dataTypeDatetime, dataTypeDatetimeRange, dataTypeAccount, dataTypeCurrency, dataTypePerson};
  
 	/**
 	 * Case-sensitive linear scan; an unknown name returns null, and so does null, since equals is
 	 * called on the stored name.
 	 */
 	public static final DataTypeEnum find(String name){
 		for (int i = 0; i < enums.length; i++) {
 			if (enums[i].name.equals(name)) {
 				return enums[i];
 			}
 		}
 		return null;
 	}
 	
}
