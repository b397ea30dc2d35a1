package com.telbetra.tools;

import static com.telbetra.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.dbObjects.DbTable;
import com.telbetra.utils.GsonUtils;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DbGetStructureTest {

	@TempDir
	Path dir;

	@Test
	public void writesTheStructureOfEachKindAndSkipsAMissingTableOrView() throws Throwable {
		// NO_SUCH_TABLE is listed among the tables, and the next line puts V_NO_SUCH first in the
		// views list, so a missing name of both kinds is tried.
		String def = filedef(dir, seeded("get"), database("get-target"), "\"CUSTOMER\", \"NO_SUCH_TABLE\"");
		Files.writeString(Path.of(def), Files.readString(Path.of(def)).replace("\"views\": [", "\"views\": [\"V_NO_SUCH\", "));
		String out = stdout(() -> {
			for (String kind : new String[] { "tables", "viewAsTables", "views", "scalar-functions" }) {
				DbGetStructure.main_throwException(new String[] { "-d", def, "-k", kind });
			}
		});
		// A missing view is reported and passed over, and no section header is written for it.
		assertTrue(out.contains("V_NO_SUCH' does not exist in database"), out);
		assertFalse(out.contains("===>>> V_NO_SUCH <<<==="), out);

		DbTable customer = GsonUtils.Instance.toTable(dir.resolve("tables/CUSTOMER.json").toString());
		// Columns keep the order they have in the database, as the keySet order shows.
		assertEquals("[CUSTOMER_ID, NAME, NAME_LOCAL, CREDIT_LIMIT, CREATED]", customer.getColumns().keySet().toString());
		assertTrue(customer.getColumn("CUSTOMER_ID").is_identity);
		assertEquals("nvarchar", customer.getColumn("NAME_LOCAL").typeName);
		assertEquals(80, customer.getColumn("NAME_LOCAL").columnSize);
		assertEquals("CUSTOMER_ID", customer.getPrimaryKey().getColumns().get(0).name);
		// A missing table leaves no file behind.
		assertFalse(Files.exists(dir.resolve("tables/NO_SUCH_TABLE.json")));

		assertEquals("[ORDER_NO, NAME, AMOUNT, ORDER_DATE]", GsonUtils.Instance.toTable(dir.resolve("viewAsTables/V_CUSTOMER_ORDER.json").toString()).getColumns().keySet().toString());
		assertTrue(Files.readString(dir.resolve("views/V_CUSTOMER_ORDER.sql")).startsWith("create view dbo.V_CUSTOMER_ORDER as\nselect o.ORDER_NO"));
		assertTrue(Files.readString(dir.resolve("scalar-functions/F_ORDER_TOTAL.sql")).endsWith("\treturn isnull(@TOTAL, 0)\nend"));
	}

	/**
	 * Without -k, or with a kind other than the four supported, the tool prints a message instead
	 * of throwing.
	 */
	@Test
	public void tellsAMissingOrUnknownKind() throws Throwable {
		String def = filedef(dir, database("get-kinds"), database("get-kinds"), "");
		assertTrue(stdout(() -> DbGetStructure.main_throwException(new String[] { "-d", def })).contains("--- Param -k is null."));
		assertTrue(stdout(() -> DbGetStructure.main_throwException(new String[] { "-d", def, "-k", "procedures" })).contains("--- Invalid param -k: procedures"));
	}
}
