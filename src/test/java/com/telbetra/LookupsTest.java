/*
 * Checks the static lookups that turn names and database type strings into constants, the
 * string-key builders, the SQL replacement hook and the JSON form of a process action. Lookups are
 * checked with assertSame, so each must hand back the declared constant itself and not an equal
 * copy. The third test changes the shared FSQLReplace.Instance and sets its replacer to null again
 * at the end; the first doReplace assertion expects the state that null leaves.
 */
package com.telbetra;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.core.StringKey;
import com.telbetra.objectTypeEnums.DataTypeEnum;
import com.telbetra.objectTypeEnums.DisplayTypeEnum;
import com.telbetra.objectTypeEnums.ObjectPropertyEnum;
import com.telbetra.objectTypeEnums.ObjectTypeViewEnum;
import com.telbetra.objectTypeEnums.PropertyViewEnum;
import com.telbetra.processes.ActionTypeEnum;
import com.telbetra.processes.ProcessAction;
import com.telbetra.processes.ProcessAction_XSer;
import com.telbetra.q.dbConsts.DeleteRuleEnum;
import com.telbetra.q.dbConsts.SqlDataTypeEnum;
import com.telbetra.tools.FSQLReplace;
import com.telbetra.tools.SQLReplace;
import com.telbetra.web.CanRoute;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.jupiter.api.Test;

public class LookupsTest {

	@Test
	public void findGivesEachDeclaredConstantByNameAndNullForOthers() {
		// A name round trip over a sample of constants: getName of each must find that same
		// constant again.
		for (DataTypeEnum e : new DataTypeEnum[] { DataTypeEnum.dataTypeString, DataTypeEnum.dataTypeDatetimeRange, DataTypeEnum.dataTypeAccount, DataTypeEnum.dataTypeCurrency, DataTypeEnum.dataTypePerson }) {
			assertSame(e, DataTypeEnum.find(e.getName()));
		}
		// SqlDataTypeEnum constants are looked up by their toString text rather than by getName.
		for (SqlDataTypeEnum e : new SqlDataTypeEnum[] { SqlDataTypeEnum.sqlChar, SqlDataTypeEnum.sqlVarBinary, SqlDataTypeEnum.sqlFloat, SqlDataTypeEnum.sqlDouble }) {
			assertSame(e, SqlDataTypeEnum.find(e.toString()));
		}
		// An unknown name gives null rather than an exception, so callers must check the result.
		assertNull(DataTypeEnum.find("dataTypeColour"));
		assertSame(DisplayTypeEnum.displayTypeForeignKeyName, DisplayTypeEnum.find("displayTypeForeignKeyName"));
		assertSame(ObjectPropertyEnum.objectPropertyUpdatedUserId, ObjectPropertyEnum.find("objectPropertyUpdatedUserId"));
		assertSame(ObjectTypeViewEnum.relationships, ObjectTypeViewEnum.find("relationships"));
		// PropertyViewEnum names its lookup getByName, not find.
		assertSame(PropertyViewEnum.linkToDetail, PropertyViewEnum.getByName("linkToDetail"));
		// find matches the SQL rule text with its space, "SET NULL", while findFromDb2 takes the
		// one-letter rule code, "C" for cascade.
		assertSame(DeleteRuleEnum.ruleSetNull, DeleteRuleEnum.find("SET NULL"));
		assertSame(DeleteRuleEnum.ruleCascade, DeleteRuleEnum.findFromDb2("C"));
		assertSame(ActionTypeEnum.eUserDefined, ActionTypeEnum.find("UserDefined"));
		assertSame(CanRoute.Login, CanRoute.find("Login"));
		assertNull(CanRoute.find("Redirect"));
	}

	@Test
	public void sqlTypesFromOracleAndDb2FollowPrecisionAndScale() {
		// For Oracle NUMBER, no precision and no scale gives sqlDouble; with scale 0 the precision
		// picks the width (4 gives smallint, 9 integer, 18 quad); a non-zero scale gives decimal.
		assertSame(SqlDataTypeEnum.sqlDouble, SqlDataTypeEnum.findFromOracle("NUMBER", null, null));
		assertSame(SqlDataTypeEnum.sqlSmallInt, SqlDataTypeEnum.findFromOracle("NUMBER", 4, 0));
		assertSame(SqlDataTypeEnum.sqlInteger, SqlDataTypeEnum.findFromOracle("NUMBER", 9, 0));
		assertSame(SqlDataTypeEnum.sqlQuad, SqlDataTypeEnum.findFromOracle("NUMBER", 18, 0));
		assertSame(SqlDataTypeEnum.sqlDecimal, SqlDataTypeEnum.findFromOracle("NUMBER", 12, 2));
		assertSame(SqlDataTypeEnum.sqlFloat, SqlDataTypeEnum.findFromOracle("FLOAT", 126, null));
		// A null precision alone does not give double: with scale 0 or 2 the result is decimal, so
		// double needs both to be null.
		assertSame(SqlDataTypeEnum.sqlDecimal, SqlDataTypeEnum.findFromOracle("NUMBER", null, 0));
		assertSame(SqlDataTypeEnum.sqlDecimal, SqlDataTypeEnum.findFromOracle("NUMBER", null, 2));
		// The fractional digits written in the type name, as in TIMESTAMP(3), still map to
		// sqlDateTime.
		assertSame(SqlDataTypeEnum.sqlDateTime, SqlDataTypeEnum.findFromOracle("TIMESTAMP(3)", null, 3));
		assertSame(SqlDataTypeEnum.sqlInteger, SqlDataTypeEnum.findFromDb2("INTEGER", 10, 0));
		assertSame(SqlDataTypeEnum.sqlVarChar, SqlDataTypeEnum.findFromDb2("VARCHAR", 40, 0));
		assertSame(SqlDataTypeEnum.sqlDecimal, SqlDataTypeEnum.findFromDb2("DECIMAL", 12, 2));
		// Types without precision or scale map by name alone: RAW to varbinary, a zoned timestamp
		// to varchar, XMLTYPE to binary.
		assertSame(SqlDataTypeEnum.sqlVarBinary, SqlDataTypeEnum.findFromDb2("RAW", null, null));
		assertSame(SqlDataTypeEnum.sqlVarChar, SqlDataTypeEnum.findFromDb2("TIMESTAMP(6) WITH TIME ZONE", null, null));
		assertSame(SqlDataTypeEnum.sqlBinary, SqlDataTypeEnum.findFromDb2("XMLTYPE", null, null));
	}

	@Test
	public void stringKeysSqlReplaceAndProcessActions() {
		assertEquals("objectType.customer.name", StringKey.getObjectTypeName("customer"));
		assertEquals("objectType.customer.name.label", StringKey.getObjectTypeFieldLabel("customer", "name"));
		assertEquals("report.orders.prompt.from.placeHolder", StringKey.getReportPromptPlaceHolder("orders", "from"));
		assertEquals("selectables.gender.F.label", StringKey.getSelectableLabel("gender", "F"));

		// With no replacer set, doReplace prefixes LDW_REF with TST_; a plain SQLReplace leaves
		// the text unchanged.
		assertEquals("select * from TST_LDW_REF.dbo.X", FSQLReplace.Instance.doReplace("select * from LDW_REF.dbo.X"));
		FSQLReplace.Instance.setSQLReplace(new SQLReplace());
		assertEquals("select * from LDW_REF.dbo.X", FSQLReplace.Instance.doReplace("select * from LDW_REF.dbo.X"));
		FSQLReplace.Instance.setSQLReplace(null);

		// ProcessAction is read and written only through ProcessAction_XSer, registered as the
		// type adapter.
		Gson gson = new GsonBuilder().registerTypeAdapter(ProcessAction.class, new ProcessAction_XSer()).create();
		ProcessAction action = gson.fromJson("{\"key\": \"approve\", \"type\": \"UserDefined\"}", ProcessAction.class);
		assertEquals("processAction.approve.name", action.getNameKey());
		// Written members come in the order key, nameKey, type, instructions, and instructions
		// appears as an empty array even though the input has none.
		assertEquals("{\"key\":\"approve\",\"nameKey\":\"processAction.approve.name\",\"type\":\"UserDefined\",\"instructions\":[]}", gson.toJson(action));
	}
}
