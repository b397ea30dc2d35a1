/*
 * Loads object types, views, reports, strings and selectables from the filestore directory into
 * the shared F* singletons before each test, then checks that references between them resolve to
 * the same objects and that texts follow the locale asked for. Types are set before views, and the
 * view assertions expect property targets taken from those loaded types. Because the singletons
 * are static, each test sees whatever the last load put there.
 */
package com.telbetra.cfg;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.fObjects.FDataTypeSelectables;
import com.telbetra.fObjects.FLocales;
import com.telbetra.fObjects.FObjectTypeViews;
import com.telbetra.fObjects.FObjectTypes;
import com.telbetra.fObjects.FReports;
import com.telbetra.objectTypeEnums.DataTypeEnum;
import com.telbetra.objectTypeEnums.PropertyViewEnum;
import com.telbetra.objectTypes.ObjectPropertyView;
import com.telbetra.objectTypes.ObjectPropertyView_Date;
import com.telbetra.objectTypes.ObjectType;
import com.telbetra.objectTypes.ObjectTypeView;
import com.telbetra.reports.ReportQueryItem_Date;
import com.telbetra.reports.ReportSpec;

import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ConfigurationTest {

	@BeforeEach
	public void load() throws Exception {
		// Paths are relative to the working directory, so the tests must run from the directory
		// that holds filestore.
		FObjectTypes.Instance.setObjectTypes(new AgmObjectTypes("filestore"));
		FObjectTypeViews.Instance.setObjectTypeViews(new AgmObjectTypeViews("filestore"));
		FReports.Instance.setReports(new AgmReports("filestore"));
		FLocales.Instance.load_withException(FLocales.english, "filestore/conf/strings_en.json");
		FLocales.Instance.load_withException(FLocales.indonesia, "filestore/conf/strings_id.json");
		FDataTypeSelectables.Instance.load_withException(FLocales.english, "filestore/conf/selectables_en.json");
		FDataTypeSelectables.Instance.load_withException(FLocales.indonesia, "filestore/conf/selectables_id.json");
	}

	@Test
	public void objectTypesViewsAndReportsAreLoadedAndResolved() {
		ObjectType customer = FObjectTypes.Instance.get(null, "customer");
		ObjectType order = FObjectTypes.Instance.get(null, "order");
		// The order's relationship points at the very customer ObjectType instance, not at a copy.
		assertSame(customer, order.getRelationships().get("customer").objectType);
		assertEquals(DataTypeEnum.dataTypeDate, order.getProperties().get("orderDate").getDataType());

		ObjectTypeView view = FObjectTypeViews.Instance.get(null, "customer-list");
		ObjectPropertyView created = view.getProperty("created");
		// A view property declared as a date is built as the ObjectPropertyView_Date subclass, and
		// its target is the customer's own property object.
		assertTrue(created instanceof ObjectPropertyView_Date);
		assertSame(customer.getProperties().get("created"), created.getTarget());
		assertEquals(PropertyViewEnum.linkToDetail, view.getProperty("name").getViewType());
		// A linkToDetail property also carries the name of the view it links to, here showMore.
		assertEquals("showMore", view.getProperty("name").getLinkToDetail_View());

		ReportSpec report = FReports.Instance.getReports().getReportSpec(null, "orders");
		// Prompts and query columns are lists, read by position: prompt 0 is a date range, column
		// 2 is a date item read from ORDER_DATE.
		assertEquals(DataTypeEnum.dataTypeDateRange, report.getPrompts().get(0).getDataType());
		assertTrue(report.getQuery().columns.get(2) instanceof ReportQueryItem_Date);
		assertEquals("ORDER_DATE", report.getQuery().columns.get(2).dsName);
		// The column's label key is derived from the report key, and the English strings give it
		// the text Date.
		assertEquals("Date", FLocales.Instance.get(FLocales.english, report.getQuery().columns.get(2).getLabelKey(report.key)));
	}

	@Test
	public void stringsAndSelectablesPerLocaleWithTheDefaultLocaleForNone() {
		ObjectType customer = FObjectTypes.Instance.get(null, "customer");
		assertEquals("Customer", customer.getName(FLocales.english));
		// With a null locale the Indonesian text comes back, so null falls back to the Indonesian
		// strings and not to English.
		assertEquals("Pelanggan", customer.getName(null));
		assertEquals("Pesanan pelanggan", FObjectTypes.Instance.get(null, "order").getDescription(FLocales.indonesia));
		// A missing key, and any key of a locale never loaded such as German, yields the key in
		// braces instead of throwing.
		assertEquals("{text.Nothing}", FLocales.Instance.get(FLocales.english, "text.Nothing"));
		assertEquals("{text.Save}", FLocales.Instance.get(Locale.GERMAN, "text.Save"));

		assertEquals("Female", FDataTypeSelectables.Instance.get(FLocales.english, "gender").getItems().get("F"));
		assertEquals("Perempuan", FDataTypeSelectables.Instance.get(null, "gender").getItems().get("F"));
		// Unlike strings, selectables of a locale never loaded give null.
		assertNull(FDataTypeSelectables.Instance.get(Locale.GERMAN, "gender"));
	}
}
