// Stand-in for Microsoft SQL Server (see the README): runs a T-SQL script on a database, batch by batch (a batch ends
// at a line that holds GO), as sqlcmd does. Started as: Seed JDBC-URL SCRIPT
package standin.sqlserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class Seed {

	public static void main(String[] args) throws IOException, SQLException {
		run(args[0], args[1]);
	}

	public static void run(String url, String script) throws IOException, SQLException {
		String text = new String(Files.readAllBytes(Paths.get(script)), StandardCharsets.UTF_8);
		try (Connection conn = DriverManager.getConnection(url); Statement stmt = conn.createStatement()) {
			for (String batch : text.split("(?im)^\\s*GO\\s*$")) {
				if (!batch.isBlank()) {
					stmt.execute(batch);
					while (stmt.getMoreResults() || stmt.getUpdateCount() != -1) {
						// each statement of the batch runs as its result is asked for
					}
				}
			}
		}
	}
}
