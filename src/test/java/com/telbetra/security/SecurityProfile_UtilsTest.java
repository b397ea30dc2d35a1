/*
 * Checks that loadFile reads lines of the form profile.action=value and fills the given map with
 * one SecurityProfile per profile name. Allow grants in any letter case, denied refuses, and an
 * action absent from the file tests as null.
 */
package com.telbetra.security;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SecurityProfile_UtilsTest {

	@Test
	public void loadFileFillsEachProfileWithItsAllowsAndDenials(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("profiles.properties");
		// The profile name is the text before the first dot, so admin.report.salary gives profile
		// admin the action report.salary.
		Files.writeString(file, "admin.report.orders=allow\nadmin.report.salary=Allow\nclerk.report.orders=ALLOW\nclerk.report.salary=denied\n");
		Map<String, SecurityProfile> profiles = new LinkedHashMap<>();
		SecurityProfile_Utils.Instance.loadFile(file.toString(), profiles);

		assertEquals("[admin, clerk]", profiles.keySet().stream().sorted().toList().toString());
		assertEquals(Boolean.TRUE, profiles.get("admin").test("report.salary"));
		assertEquals(Boolean.TRUE, profiles.get("clerk").test("report.orders"));
		assertEquals(Boolean.FALSE, profiles.get("clerk").test("report.salary"));
		assertNull(profiles.get("admin").test("report.sales"));
	}
}
