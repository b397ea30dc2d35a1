/*
 * Helpers shared by the database tests. database builds the URL of an in-memory database named per
 * test, seeded also runs stubs/seed.sql into it, scalar reads one value back, filedef writes a
 * comparison definition file, and stdout captures what a job prints.
 */
package com.telbetra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import standin.sqlserver.Seed;

// databases of the SQL Server stand-in (stubs/), one per test, and what the tests read of their output
public class TestSupport {

	public interface Job {
		void run() throws Throwable;
	}

	public static String database(String name) {
		return "jdbc:sqlserver-standin:mem:" + name;
	}

	public static String seeded(String name) throws IOException, SQLException {
		String ans = database(name);
		Seed.run(ans, "stubs/seed.sql");
		return ans;
	}

	public static Object scalar(String url, String sql) throws SQLException {
		// Resources close in reverse order; the first column of the first row is returned, or null
		// when the query gives no row.
		try (Connection conn = DriverManager.getConnection(url); Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	public static String filedef(Path dir, String source, String target, String tables) throws IOException {
		// Backslashes become forward slashes so a Windows path stays valid inside the JSON string;
		// tables is pasted in as it is and must already be the body of a JSON array, such as
		// "A","B".
		String json = "{ \"source-jdbc-url\": \"" + source + "\", \"target-jdbc-url\": \"" + target + "\", \"filestore\": \""
				+ dir.toString().replace('\\', '/') + "/\", \"source-schema\": \"dbo\", \"target-schema\": \"dbo\", \"tables\": [" + tables
				+ "], \"views\": [\"V_CUSTOMER_ORDER\"], \"viewAsTables\": [\"V_CUSTOMER_ORDER\"], \"scalar-functions\": [\"F_ORDER_TOTAL\"] }";
		Path ans = dir.resolve("filedef.json");
		Files.writeString(ans, json);
		return ans.toString();
	}

	public static String stdout(Job job) throws Throwable {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on and UTF-8 is used both ways; finally puts the old System.out back even
		// when the job throws, so one failing job does not silence later output.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}
}
