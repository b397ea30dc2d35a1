/*
 * Enumerates display types as fixed instances of a class with a private constructor, eight in all.
 * Each constant carries its own field name as a string, which toString and getName return, and
 * find maps that string back to the constant.
 */
package com.telbetra.objectTypeEnums;

public class DisplayTypeEnum {

	private String name;

 	private DisplayTypeEnum(String name){
 		this.name=name;
 	}
 	
 	public String toString(){
 		return name;
 	}
 	
 	public String getName(){
 		return name;
 	}
 	
 	public static final DisplayTypeEnum displayTypeTextArea = new DisplayTypeEnum("displayTypeTextArea");
 	public static final DisplayTypeEnum displayTypeRichText = new DisplayTypeEnum("displayTypeRichText");
 	public static final DisplayTypeEnum displayTypeSelect1 = new DisplayTypeEnum("displayTypeSelect1");
 	public static final DisplayTypeEnum displayTypeSelectN = new DisplayTypeEnum("displayTypeSelectN");
 	public static final DisplayTypeEnum displayTypeCheckbox = new DisplayTypeEnum("displayTypeCheckbox");
 	public static final DisplayTypeEnum displayTypeRadio = new DisplayTypeEnum("displayTypeRadio");
 	public static final DisplayTypeEnum displayTypeForeignKeyId = new DisplayTypeEnum("displayTypeForeignKeyId");
 	public static final DisplayTypeEnum displayTypeForeignKeyName = new DisplayTypeEnum("displayTypeForeignKeyName");
 
 	/**
 	 * Only constants listed here are reachable through find, so a new constant needs an entry here
 	 * too.
 	 */
 	static final DisplayTypeEnum[] enums = {displayTypeTextArea
 		, displayTypeRichText
 		, displayTypeSelect1
 		, displayTypeSelectN
 		, displayTypeCheckbox
 		, displayTypeRadio
 		, displayTypeForeignKeyId
 		, displayTypeForeignKeyName
 		};
  
 	/**
 	 * Scans in declaration order; for example displayTypeRadio matches at index 5, while an
 	 * unlisted or differently cased name returns null.
 	 */
 	public static final DisplayTypeEnum find(String name){
 		for (int i = 0; i < enums.length; i++) {
 			if (enums[i].name.equals(name)) {
 				return enums[i];
 			}
 		}
 		return null;
 	}
 	
}
