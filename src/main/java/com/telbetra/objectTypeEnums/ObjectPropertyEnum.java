/*
 * Fixed set of object property constants modelled as a class with a private constructor, so no
 * other instances can exist and constants can be compared by identity. Each of the nineteen
 * constants is built with a name identical to its field name; toString and getName return that
 * name, which makes a constant usable wherever its string form is needed. The static enums array
 * lists every constant, and find walks it to resolve a name string back to the shared instance,
 * returning null when nothing matches.
 */
package com.telbetra.objectTypeEnums;

public class ObjectPropertyEnum {

	/**
	 * Only the constructor assigns this, so each constant's name is fixed once the class is
	 * initialized.
	 */
	private String name;

 	private ObjectPropertyEnum(String name){
 		this.name=name;
 	}
 	
 	/**
 	 * Returning the bare name lets a constant be concatenated into strings and still compare equal
 	 * to the text find accepts.
 	 */
 	public String toString(){
 		return name;
 	}
 	
 	public String getName(){
 		return name;
 	}
 	
 	/**
 	 * Name strings repeat the field names exactly; changing one breaks find for callers that pass
 	 * the old text.
 	 */
 	public static final ObjectPropertyEnum objectPropertyId							= new ObjectPropertyEnum("objectPropertyId");
 	public static final ObjectPropertyEnum objectPropertyVer						= new ObjectPropertyEnum("objectPropertyVer");
 	public static final ObjectPropertyEnum objectPropertyRef						= new ObjectPropertyEnum("objectPropertyRef");
 	public static final ObjectPropertyEnum objectPropertyName							= new ObjectPropertyEnum("objectPropertyName");
 	public static final ObjectPropertyEnum objectPropertyDescription					= new ObjectPropertyEnum("objectPropertyDescription");
 	public static final ObjectPropertyEnum objectPropertyPath						= new ObjectPropertyEnum("objectPropertyPath");
 	public static final ObjectPropertyEnum objectPropertyParentPath					= new ObjectPropertyEnum("objectPropertyParentPath");
 	public static final ObjectPropertyEnum objectPropertyTreeLevel					= new ObjectPropertyEnum("objectPropertyTreeLevel");
 	public static final ObjectPropertyEnum objectPropertyParentType					= new ObjectPropertyEnum("objectPropertyParentType");
 	public static final ObjectPropertyEnum objectPropertyParentId					= new ObjectPropertyEnum("objectPropertyParentId");
 	public static final ObjectPropertyEnum objectPropertyChildId						= new ObjectPropertyEnum("objectPropertyChildId");
 	public static final ObjectPropertyEnum objectPropertyForeignId					= new ObjectPropertyEnum("objectPropertyForeignId");
	public static final ObjectPropertyEnum objectPropertyBusinessOwnerUserId 		= new ObjectPropertyEnum("objectPropertyBusinessOwnerUserId");
	public static final ObjectPropertyEnum objectPropertyCreatedAuditKey				= new ObjectPropertyEnum("objectPropertyCreatedAuditKey");
	public static final ObjectPropertyEnum objectPropertyCreatedDatetime				= new ObjectPropertyEnum("objectPropertyCreatedDatetime");
	public static final ObjectPropertyEnum objectPropertyCreatedUserId	 			= new ObjectPropertyEnum("objectPropertyCreatedUserId");
	public static final ObjectPropertyEnum objectPropertyUpdatedAuditKey				= new ObjectPropertyEnum("objectPropertyUpdatedAuditKey");
	public static final ObjectPropertyEnum objectPropertyUpdatedDatetime				= new ObjectPropertyEnum("objectPropertyUpdatedDatetime");
	public static final ObjectPropertyEnum objectPropertyUpdatedUserId				= new ObjectPropertyEnum("objectPropertyUpdatedUserId");

	/**
	 * Declared after the constants because static initialization runs top to bottom; any
	 * reordering that put this first would store nulls and make find throw on its first element.
	 */
	static final ObjectPropertyEnum[] enums = {objectPropertyId
												, objectPropertyVer
												, objectPropertyRef
												, objectPropertyName
 												, objectPropertyDescription
 												, objectPropertyPath
 												, objectPropertyParentPath
 												, objectPropertyTreeLevel
 												, objectPropertyParentType
 												, objectPropertyParentId
 												, objectPropertyChildId
 												, objectPropertyForeignId
 												, objectPropertyBusinessOwnerUserId
 												, objectPropertyCreatedAuditKey
 												, objectPropertyCreatedDatetime
 												, objectPropertyCreatedUserId
 												, objectPropertyUpdatedAuditKey
 												, objectPropertyUpdatedDatetime
 												, objectPropertyUpdatedUserId
 												};
  
 	/**
 	 * Case-sensitive linear search; find("objectPropertyVer") fails at index 0 and returns at
 	 * index 1, while find("objectpropertyver") or an unknown name returns null.
 	 */
 	public static final ObjectPropertyEnum find(String name){
 		for (int i = 0; i < enums.length; i++) {
 			if (enums[i].name.equals(name)) {
 				return enums[i];
 			}
 		}
 		return null;
 	}
 	
}
