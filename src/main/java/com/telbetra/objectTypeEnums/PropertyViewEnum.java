/*
 * Three view constants built through a private constructor, each named after its field; getByName
 * maps a name string back to its instance.
 */
package com.telbetra.objectTypeEnums;

public class PropertyViewEnum {

	private String name;

 	private PropertyViewEnum(String name){
 		this.name=name;
 	}
 	
 	public String toString(){
 		return name;
 	}
 	
 	public String getName(){
 		return name;
 	}
 	
 	public static final PropertyViewEnum legend = new PropertyViewEnum("legend");
 	public static final PropertyViewEnum action = new PropertyViewEnum("action");
 	public static final PropertyViewEnum linkToDetail = new PropertyViewEnum("linkToDetail");

 	/**
 	 * getByName scans only this array, so a new constant must be added here as well.
 	 */
 	static final PropertyViewEnum[] enums = {legend
 										, action
 										, linkToDetail};

  
 	/**
 	 * Exact, case-sensitive lookup; getByName("action") returns action, and an unmatched name
 	 * returns null.
 	 */
 	public static final PropertyViewEnum getByName(String name){
 		for (int i = 0; i < enums.length; i++) {
 			if (enums[i].name.equals(name)) {
 				return enums[i];
 			}
 		}
 		return null;
 	}
 	
}
