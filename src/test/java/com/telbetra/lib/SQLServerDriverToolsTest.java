/*
 * Starts DriverProbe in a separate JVM whose class path holds only the library and the probe, so
 * no JDBC driver is present, and passes it the H2 jar and an H2 URL. The probe must fail to
 * connect before loading the jar and reach H2 after it.
 */
package com.telbetra.lib;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.db.DbConn;

import java.io.File;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

public class SQLServerDriverToolsTest {

	/**
	 * Gives the jar or class directory a class was loaded from.
	 */
	private static String where(Class<?> c) throws Exception {
		return Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
	}

	@Test
	public void driverJarNamedAtRunTimeIsUsedByDbConn() throws Exception {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		String classPath = where(DbConn.class) + File.pathSeparator + where(DriverProbe.class);
		// Arguments go in the order the probe reads them: driver jar path first, URL second.
		Process probe = new ProcessBuilder(java, "-cp", classPath, DriverProbe.class.getName(), where(org.h2.Driver.class), "jdbc:h2:mem:probe")
				.redirectErrorStream(true).start();
		String out = new String(probe.getInputStream().readAllBytes());

		// The exit code must be 0; the captured output is the failure message.
		assertEquals(0, probe.waitFor(), out);
		assertTrue(out.contains("before load: No suitable driver"), out);
		assertTrue(out.contains("after load: H2"), out);
	}
}
