/*
 * Defines a fixed set of SQL column type constants and maps database type names onto them. Each
 * constant is a single shared instance built by the private constructor, so callers can compare
 * them with ==. `find` looks up a constant by its own name through the `enums` table.
 * `findFromDb2` and `findFromOracle` translate catalog type names, plus precision and scale, into
 * these constants.
 */
package com.telbetra.q.dbConsts;

/**
 * Type-safe enum pattern: no other instances can exist because the constructor is private, and
 * identity equals value equality.
 */
public class SqlDataTypeEnum {
	/**
	 * Name of the constant; `toString` returns it and `find` matches on it.
	 */
	private String value;
	
	private SqlDataTypeEnum(String v) {
		value = v;
	}
	
	public String toString() {
		return value;
	}

	public static final SqlDataTypeEnum sqlChar 
		= new SqlDataTypeEnum("sqlChar");
	public static final SqlDataTypeEnum sqlNChar 
		= new SqlDataTypeEnum("sqlNChar");
	public static final SqlDataTypeEnum sqlVarChar 
		= new SqlDataTypeEnum("sqlVarChar");
	public static final SqlDataTypeEnum sqlNVarChar
			= new SqlDataTypeEnum("sqlNVarChar");
	public static final SqlDataTypeEnum sqlText 
		= new SqlDataTypeEnum("sqlText");
	public static final SqlDataTypeEnum sqlBlob
		= new SqlDataTypeEnum("sqlBlob");
	public static final SqlDataTypeEnum sqlBinary
		= new SqlDataTypeEnum("sqlBinary");
	public static final SqlDataTypeEnum sqlVarBinary
		= new SqlDataTypeEnum("sqlVarBinary");
	public static final SqlDataTypeEnum sqlSmallInt
		= new SqlDataTypeEnum("sqlSmallInt");
	public static final SqlDataTypeEnum sqlInteger
		= new SqlDataTypeEnum("sqlInteger");
	public static final SqlDataTypeEnum sqlDateTime
		= new SqlDataTypeEnum("sqlDateTime");
	public static final SqlDataTypeEnum sqlQuad
		= new SqlDataTypeEnum("sqlQuad");
	public static final SqlDataTypeEnum sqlFloat
		= new SqlDataTypeEnum("sqlFloat");
	public static final SqlDataTypeEnum sqlDecimal
		= new SqlDataTypeEnum("sqlDecimal");
	public static final SqlDataTypeEnum sqlDouble
		= new SqlDataTypeEnum("sqlDouble");

	/**
	 * Lookup table scanned by `find`. A new constant must also be added here, or `find` will never
	 * return it.
	 */
	static final SqlDataTypeEnum enums[] = { 
		sqlChar,
		sqlNChar,
		sqlVarChar,
		sqlNVarChar,
		sqlText,
		sqlBlob,
		sqlBinary,
		sqlVarBinary,
		sqlSmallInt,
		sqlInteger,
		sqlDateTime,
		sqlQuad,
		sqlFloat,
		sqlDecimal,
		sqlDouble
	};

	/**
	 * Linear scan comparing by exact, case-sensitive name. For example, "sqlQuad" returns
	 * `sqlQuad`, while "SQLQUAD" prints a line and returns null.
	 */
	public static final SqlDataTypeEnum find(String value) {
		for(int i=0;i<enums.length;i++) 
			if( enums[i].value.equals(value) ) return(enums[i]);		
		// Reached only when no constant matches, including when the value is null. The caller must
		// handle the null result.
		System.out.println("*** value is " + value);
		return(null);
	}

	/**
	 * Like `findFromOracle`, but it also accepts Db2's own type names after the Oracle-style ones.
	 * A name that matches no branch is printed and mapped to `sqlBinary`, not null.
	 */
	public static final SqlDataTypeEnum findFromDb2(String value, Integer dataPrecision, Integer dataScale) {
		if( value.equals("NUMBER")) {
			// NUMBER with neither precision nor scale is floating point, so it is treated as
			// double.
			if( dataPrecision==null && dataScale==null ) return(SqlDataTypeEnum.sqlDouble);
			if( dataPrecision==null ) dataPrecision = 38; // NUMBER(*,s) has the greatest precision
			// Precision bands for integer NUMBERs (scale 0): up to 4 digits gives smallint, 5–9
			// gives integer, 10–18 gives quad, and 19 or more gives decimal. For example,
			// NUMBER(10,0) passes the 9/19 test below and gives `sqlQuad`.
			if( dataPrecision<5 && dataScale==0 ) return(SqlDataTypeEnum.sqlSmallInt);
			if( dataPrecision>4 && dataPrecision<10 && dataScale==0 ) return(SqlDataTypeEnum.sqlInteger);
			if( dataPrecision>9 && dataPrecision<19 && dataScale==0 ) return(SqlDataTypeEnum.sqlQuad);
			if( dataPrecision>18 && dataScale==0 ) return(SqlDataTypeEnum.sqlDecimal);
			// Any positive scale is decimal whatever the precision. For example, NUMBER(*,2) has
			// its precision set to 38 above and lands here.
			if( dataScale > 0 ) return(SqlDataTypeEnum.sqlDecimal);
		}
		else if( value.equals("FLOAT")) {
			// FLOAT counts as float only without a scale. With a scale it skips the other branches
			// and ends at the `return null` below.
			if( dataScale == null) return(SqlDataTypeEnum.sqlFloat);
		}
		else if( value.equals("VARCHAR2")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.equals("NVARCHAR2")) return(SqlDataTypeEnum.sqlNVarChar);
		else if( value.equals("CHAR")) return(SqlDataTypeEnum.sqlChar);
		else if( value.equals("NCHAR")) return(SqlDataTypeEnum.sqlNChar);
		else if( value.equals("DATE")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.equals("TIMESTAMP")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.matches("TIMESTAMP\\(\\d\\)")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.equals("CLOB")) return(SqlDataTypeEnum.sqlText);
		else if( value.equals("LONG")) return(SqlDataTypeEnum.sqlText);
		else if( value.equals("BLOB")) return(SqlDataTypeEnum.sqlBlob);
		else if( value.equals("LONG RAW")) return(SqlDataTypeEnum.sqlBlob);
		else if( value.equals("RAW")) return(SqlDataTypeEnum.sqlVarBinary);
		else if( value.endsWith("WITH TIME ZONE")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.endsWith("WITH LOCAL TIME ZONE")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.startsWith("INTERVAL")) return(SqlDataTypeEnum.sqlVarChar);
		// Db2's own type names
		else if( value.equals("SMALLINT")) return(SqlDataTypeEnum.sqlSmallInt);
		else if( value.equals("INTEGER")) return(SqlDataTypeEnum.sqlInteger);
		else if( value.equals("BIGINT")) return(SqlDataTypeEnum.sqlQuad);
		else if( value.equals("DECIMAL")) return(SqlDataTypeEnum.sqlDecimal);
		else if( value.equals("REAL")) return(SqlDataTypeEnum.sqlFloat);
		else if( value.equals("DOUBLE")) return(SqlDataTypeEnum.sqlDouble);
		else if( value.equals("CHARACTER")) return(SqlDataTypeEnum.sqlChar);
		else if( value.equals("VARCHAR")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.equals("LONG VARCHAR")) return(SqlDataTypeEnum.sqlText);
		else if( value.equals("GRAPHIC")) return(SqlDataTypeEnum.sqlNChar);
		else if( value.equals("VARGRAPHIC")) return(SqlDataTypeEnum.sqlNVarChar);
		else if( value.equals("DBCLOB")) return(SqlDataTypeEnum.sqlText);
		else if( value.equals("TIME")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.equals("VARBINARY")) return(SqlDataTypeEnum.sqlVarBinary);
		else {
			// Unrecognised names are logged to stdout and fall back to binary.
			System.out.println("*** value is " + value);
			return(SqlDataTypeEnum.sqlBinary);
		}
		// Reached only from the NUMBER and FLOAT branches when none of their inner conditions
		// returned, for example a negative NUMBER scale.
		return(null);
	}

	/**
	 * Maps Oracle type names to constants. TIMESTAMP(n) with one digit maps to datetime. Time-zone
	 * and INTERVAL types map to varchar, so "TIMESTAMP(6) WITH TIME ZONE" fails the exact regex
	 * but ends with "WITH TIME ZONE" and gives `sqlVarChar`.
	 */
	public static final SqlDataTypeEnum findFromOracle(String value, Integer dataPrecision, Integer dataScale) {
		if( value.equals("NUMBER")) {
			// Same NUMBER precision and scale banding as the Db2 variant.
			if( dataPrecision==null && dataScale==null ) return(SqlDataTypeEnum.sqlDouble);
			if( dataPrecision==null ) dataPrecision = 38; // NUMBER(*,s) has the greatest precision
			if( dataPrecision<5 && dataScale==0 ) return(SqlDataTypeEnum.sqlSmallInt);
			if( dataPrecision>4 && dataPrecision<10 && dataScale==0 ) return(SqlDataTypeEnum.sqlInteger);
			if( dataPrecision>9 && dataPrecision<19 && dataScale==0 ) return(SqlDataTypeEnum.sqlQuad);
			if( dataPrecision>18 && dataScale==0 ) return(SqlDataTypeEnum.sqlDecimal);
			if( dataScale > 0 ) return(SqlDataTypeEnum.sqlDecimal);
		}
		else if( value.equals("FLOAT")) {
			if( dataScale == null) return(SqlDataTypeEnum.sqlFloat);
		}
		else if( value.equals("VARCHAR2")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.equals("NVARCHAR2")) return(SqlDataTypeEnum.sqlNVarChar);
		else if( value.equals("CHAR")) return(SqlDataTypeEnum.sqlChar);
		else if( value.equals("NCHAR")) return(SqlDataTypeEnum.sqlNChar);
		else if( value.equals("DATE")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.equals("TIMESTAMP")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.matches("TIMESTAMP\\(\\d\\)")) return(SqlDataTypeEnum.sqlDateTime);
		else if( value.equals("CLOB")) return(SqlDataTypeEnum.sqlText);
		else if( value.equals("LONG")) return(SqlDataTypeEnum.sqlText);
		else if( value.equals("BLOB")) return(SqlDataTypeEnum.sqlBlob);
		else if( value.equals("LONG RAW")) return(SqlDataTypeEnum.sqlBlob);
		else if( value.equals("RAW")) return(SqlDataTypeEnum.sqlVarBinary);
		else if( value.endsWith("WITH TIME ZONE")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.endsWith("WITH LOCAL TIME ZONE")) return(SqlDataTypeEnum.sqlVarChar);
		else if( value.startsWith("INTERVAL")) return(SqlDataTypeEnum.sqlVarChar);
		else {
			// Any name not listed, including the Db2-only names handled in `findFromDb2`, is
			// printed and becomes `sqlBinary`.
			System.out.println("*** value is " + value);
			return(SqlDataTypeEnum.sqlBinary);
		}
		// Only the NUMBER and FLOAT branches can fall through to this null.
		return(null);
	}

}
