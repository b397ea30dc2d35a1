/*
 * Fixed set of four foreign-key delete rules, each pairing the SQL keyword returned by toString
 * with the constant name from getName. find matches the SQL keyword and findFromDb2 a one-letter
 * code; both return null when nothing matches.
 */
package com.telbetra.q.dbConsts;

public class DeleteRuleEnum {
	private String value;
	private String name;
	
	private DeleteRuleEnum(String v, String n) {
		value = v; name = n;
	}
	
	public String toString() {
		return value;
	}
	public String getName() {
		return name;
	}

	public static final DeleteRuleEnum ruleNoAction 
		= new DeleteRuleEnum("NO ACTION", "ruleNoAction");
	public static final DeleteRuleEnum ruleCascade 
		= new DeleteRuleEnum("CASCADE", "ruleCascade");
	public static final DeleteRuleEnum ruleSetNull 
		= new DeleteRuleEnum("SET NULL", "ruleSetNull");
	public static final DeleteRuleEnum ruleRestrict 
		= new DeleteRuleEnum("RESTRICT", "ruleRestrict");
	
	static final DeleteRuleEnum enums[] = { 
		ruleNoAction,
		ruleCascade,
		ruleSetNull,
		ruleRestrict
	};

	/**
	 * Matching is case-sensitive; a null or unknown value is printed to standard output before
	 * null is returned.
	 */
	public static final DeleteRuleEnum find(String value) {
		for(int i=0;i<enums.length;i++) 
			if( enums[i].value.equals(value) ) return(enums[i]);		
		System.out.println("*** value is " + value);
		return(null);
	}

	public static final DeleteRuleEnum findFromDb2(String value) {
		// Unlike find, a null argument throws NullPointerException here.
		if( value.equals("A")) return(ruleNoAction);
		else if( value.equals("C")) return(ruleCascade);
		else if( value.equals("N")) return(ruleSetNull);
		else if( value.equals("R")) return(ruleRestrict);
		return(null);
	}

}
