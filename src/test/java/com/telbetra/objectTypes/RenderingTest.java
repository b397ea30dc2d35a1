/*
 * Builds an object type and a list view in code, sets them as the shared FObjectTypes, and checks
 * how property views and report columns turn row values into text, with "-" for a missing value.
 * It then renders rows on four threads at once and expects each to match its single-thread result.
 */
package com.telbetra.objectTypes;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.data.AgmDataException;
import com.telbetra.data.AgmDataObject;
import com.telbetra.data.AgmDataObject_Pojo;
import com.telbetra.fObjects.FObjectTypes;
import com.telbetra.objectTypeEnums.ObjectTypeViewEnum;
import com.telbetra.reports.ReportQueryItem;
import com.telbetra.reports.ReportQueryItem_Date;
import com.telbetra.reports.ReportQueryItem_DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

public class RenderingTest {

	@Test
	public void valuesOfARowAreRenderedPerFormWithADashForNone() throws Throwable {
		ObjectType thing = new ObjectType("thing");
		for (String storeId : new String[] { "NAME", "CREATED", "UPDATED", "PERIOD", "CLOSED" }) {
			// Each property's key is the lower-case form of its upper-case store id.
			thing.addProperty(new ObjectProperty(storeId.toLowerCase(), storeId, null));
		}
		BaseObjectTypes objectTypes = new BaseObjectTypes();
		objectTypes.addObjectType(thing);
		// This replaces the shared FObjectTypes for every later user in the same JVM.
		FObjectTypes.Instance.setObjectTypes(objectTypes);
		ObjectTypeView view = new ObjectTypeView("thing-list", "thing", ObjectTypeViewEnum.list);
		view.addProperty(new ObjectPropertyView("name", "name"));
		view.addProperty(new ObjectPropertyView_Date("created", "created"));
		view.addProperty(new ObjectPropertyView_DateTime("updated", "updated"));
		view.addProperty(new ObjectPropertyView_DateRange("period", "period"));
		view.addProperty(new ObjectPropertyView_Date("closed", "closed"));

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// PERIOD is held as PERIOD_START and PERIOD_END, and CLOSED is not a column at all.
		AgmDataObject_Pojo row = new AgmDataObject_Pojo(List.of("NAME", "CREATED", "UPDATED", "PERIOD_START", "PERIOD_END"));
		row.put("NAME", "Budi");
		row.put("CREATED", sdf.parse("2024-01-15 09:30"));
		row.put("UPDATED", sdf.parse("2024-02-01 14:05"));
		row.put("PERIOD_START", sdf.parse("2024-03-01 00:00"));
		row.put("PERIOD_END", sdf.parse("2024-03-31 00:00"));

		for (ObjectPropertyView property : view.getProperties().values()) {
			property.getTarget();
		}
		String rendered = rendered(view, row);
		// Date gives yyyy-MM-dd, date-time adds milliseconds and a zone offset that depends on the
		// JVM, and a range joins start and end with " - ".
		assertTrue(rendered.matches("Budi\\|2024-01-15\\|2024-02-01 14:05:00\\.000 [+-]\\d{4}\\|2024-03-01 - 2024-03-31\\|-\\|2024-01-15\\|2024-02-01 14:05:00\\.000 [+-]\\d{4}"), rendered);
		// With no row at all, the property view also gives "-".
		assertEquals("-", view.getProperty("name").getContentAsString(null, null, null));

		assertEquals("Budi", new ReportQueryItem("NAME", "NAME").getContentAsString(null, null, row));
		// A column the row lacks gives "-", for plain, date and date-time items alike.
		assertEquals("-", new ReportQueryItem("NOTE", "NOTE").getContentAsString(null, null, row));
		assertEquals("2024-01-15", new ReportQueryItem_Date("CREATED", null).getContentAsString(null, null, row));
		assertEquals("-", new ReportQueryItem_Date("CLOSED", null).getContentAsString(null, null, row));
		assertTrue(new ReportQueryItem_DateTime("UPDATED", null).getContentAsString(null, null, row).startsWith("2024-02-01 14:05:00.000 "));
		assertEquals("-", new ReportQueryItem_DateTime("CLOSED", null).getContentAsString(null, null, row));

		// request threads render their own rows at the same time, each as it is rendered alone
		List<String> columns = List.of("CREATED", "UPDATED", "PERIOD_START", "PERIOD_END");
		List<String> alone = new ArrayList<>();
		List<Callable<String>> requests = new ArrayList<>();
		for (int t = 0; t < 4; t++) {
			AgmDataObject_Pojo own = new AgmDataObject_Pojo(columns);
			for (String column : columns) {
				// Each thread's row differs; for t = 3 every column gets 2023-04-13 03:43.
				own.put(column, sdf.parse((2020 + t) + "-0" + (t + 1) + "-1" + t + " 0" + t + ":4" + t));
			}
			String expected = rendered(view, own);
			alone.add(expected);
			requests.add(() -> {
				// Many repeats give the threads time to overlap; the first differing text is
				// returned so the assertion shows it.
				for (int i = 0; i < 3000; i++) {
					String again = rendered(view, own);
					if (!expected.equals(again)) {
						return again;
					}
				}
				return expected;
			});
		}
		ExecutorService threads = Executors.newFixedThreadPool(4);
		// invokeAll waits for every task and keeps the order of requests, so future t matches
		// alone entry t.
		List<Future<String>> together = threads.invokeAll(requests);
		threads.shutdown();
		for (int t = 0; t < 4; t++) {
			assertEquals(alone.get(t), together.get(t).get());
		}
	}

	/**
	 * Values are joined with '|'; AgmDataException becomes AssertionError so the Callable lambda
	 * needs no checked exception.
	 */
	private static String rendered(ObjectTypeView view, AgmDataObject row) {
		StringBuilder ans = new StringBuilder();
		try {
			for (ObjectPropertyView property : view.getProperties().values()) {
				ans.append(property.getContentAsString(null, null, row)).append('|');
			}
			ans.append(new ReportQueryItem_Date("CREATED", null).getContentAsString(null, null, row)).append('|');
			ans.append(new ReportQueryItem_DateTime("UPDATED", null).getContentAsString(null, null, row));
		} catch (AgmDataException e) {
			throw new AssertionError(e);
		}
		return ans.toString();
	}
}
