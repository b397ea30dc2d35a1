/*
 * Enumerates six view kinds as fixed instances of a class with a private constructor. Each
 * constant's name equals its field name, and find resolves a name string back to its instance
 * through the enums array.
 */
package com.telbetra.objectTypeEnums;

public class ObjectTypeViewEnum {

	private String name;

 	private ObjectTypeViewEnum(String name){
 		this.name=name;
 	}
 	
 	public String toString(){
 		return name;
 	}
 	
 	public String getName(){
 		return name;
 	}
 	
 	public static final ObjectTypeViewEnum list = new ObjectTypeViewEnum("list");
 	public static final ObjectTypeViewEnum create = new ObjectTypeViewEnum("create");
 	public static final ObjectTypeViewEnum edit = new ObjectTypeViewEnum("edit");
 	public static final ObjectTypeViewEnum showLess = new ObjectTypeViewEnum("showLess");
 	public static final ObjectTypeViewEnum showMore = new ObjectTypeViewEnum("showMore");
 	public static final ObjectTypeViewEnum relationships = new ObjectTypeViewEnum("relationships");

	
	/**
	 * Must follow the constants so static initialization sees them already built; an array placed
	 * earlier would hold nulls.
	 */
	static final ObjectTypeViewEnum[] enums = {list, create, edit, showLess, showMore, relationships};
  
 	/**
 	 * Matches names exactly; find("edit") returns the edit constant at index 2, while "Edit" or an
 	 * unknown name returns null.
 	 */
 	public static final ObjectTypeViewEnum find(String name){
 		for (int i = 0; i < enums.length; i++) {
 			if (enums[i].name.equals(name)) {
 				return enums[i];
 			}
 		}
 		return null;
 	}
 	
}
