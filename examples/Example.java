// The library's example (see the README): loads the configuration of a filestore (filestore/ by default) into
// FObjectTypes, FObjectTypeViews and FReports, with its strings, and prints what it holds.

import com.telbetra.cfg.AgmObjectTypeViews;
import com.telbetra.cfg.AgmObjectTypes;
import com.telbetra.cfg.AgmReports;
import com.telbetra.core.StringKey;
import com.telbetra.data.AgmDataObject_Pojo;
import com.telbetra.fObjects.FLocales;
import com.telbetra.fObjects.FObjectTypeViews;
import com.telbetra.fObjects.FObjectTypes;
import com.telbetra.fObjects.FReports;
import com.telbetra.objectTypes.ObjectPropertyView;
import com.telbetra.objectTypes.ObjectType;
import com.telbetra.objectTypes.ObjectTypeView;
import com.telbetra.reports.ReportPrompt;
import com.telbetra.reports.ReportQueryItem;
import com.telbetra.reports.ReportSpec;

import java.text.SimpleDateFormat;
import java.util.Arrays;

public class Example {

	public static void main(String[] args) throws Throwable {
		// The first argument, if any, names the filestore directory; with none, a directory named
		// filestore under the working directory is used.
		String filestore = args.length > 0 ? args[0] : "filestore";

		// The three configurations and both string tables are installed in the shared instances
		// before any lookup below, since each later get reads from them.
		FObjectTypes.Instance.setObjectTypes(new AgmObjectTypes(filestore));
		FObjectTypeViews.Instance.setObjectTypeViews(new AgmObjectTypeViews(filestore));
		FReports.Instance.setReports(new AgmReports(filestore));
		// Each locale's strings come from its own JSON file under conf; any exception thrown here
		// ends main, which declares Throwable.
		FLocales.Instance.load_withException(FLocales.english, filestore + "/conf/strings_en.json");
		FLocales.Instance.load_withException(FLocales.indonesia, filestore + "/conf/strings_id.json");

		ObjectType customer = FObjectTypes.Instance.get(null, "customer");
		System.out.println("object type: " + customer.getName(FLocales.english) + " / " + customer.getName(FLocales.indonesia));

		// The row declares its column names up front, and the keys put below are exactly these
		// three.
		AgmDataObject_Pojo row = new AgmDataObject_Pojo(Arrays.asList("CUSTOMER_ID", "NAME", "CREATED"));
		row.put("CUSTOMER_ID", 1);
		row.put("NAME", "Budi Santoso");
		// SimpleDateFormat parses in the JVM's default time zone, so the stored instant depends on
		// where the example runs.
		row.put("CREATED", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-01-15 09:30"));

		ObjectTypeView view = FObjectTypeViews.Instance.get(null, "customer-list");
		System.out.println("row through view " + view.getKey() + ":");
		// Each property is printed in the order getProperties().values() yields them, with its
		// target's store id and its content rendered from this row.
		for (ObjectPropertyView property : view.getProperties().values()) {
			String storeId = property.getTarget().getStoreId();
			System.out.println("  " + property.getKey() + " (" + storeId + "): " + property.getContentAsString(null, null, row));
		}

		ReportSpec report = FReports.Instance.getReports().getReportSpec(null, "orders");
		System.out.println("report: " + FLocales.Instance.get(FLocales.english, report.getHeaderKey()));
		for (ReportPrompt prompt : report.getPrompts()) {
			// Prompt labels are looked up in English under a key built from the report's key and
			// the prompt's key.
			System.out.println("  prompt " + prompt.key + " (" + prompt.getDataType() + "): " + FLocales.Instance.get(FLocales.english, StringKey.getReportPromptLabel(report.key, prompt.key)));
		}
		for (ReportQueryItem column : report.getQuery().columns) {
			// Each query column shows its concrete class name, and its label comes from a key the
			// column derives from the report's key.
			System.out.println("  column " + column.key + " (" + column.getClass().getSimpleName() + "): " + FLocales.Instance.get(FLocales.english, column.getLabelKey(report.key)));
		}
	}

}
