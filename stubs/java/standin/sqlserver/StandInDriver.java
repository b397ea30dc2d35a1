// Stand-in for Microsoft SQL Server (see the README), which can't run here: a JDBC driver for URLs that start with
// jdbc:sqlserver-standin:, whose rest names an H2 database (mem:NAME, or a file path such as ./target/standin/source).
// H2 stores and queries the data in its MSSQLServer mode; StandIn hands each call on to it.
package standin.sqlserver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class StandInDriver implements Driver {

	static final String PREFIX = "jdbc:sqlserver-standin:";

	static {
		try {
			DriverManager.registerDriver(new StandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String database = url.substring(PREFIX.length());
		// a mem: database lives as long as the JVM, as a server's database outlives a connection
		String h2url = "jdbc:h2:" + database + ";MODE=MSSQLServer" + (database.startsWith("mem:") ? ";DB_CLOSE_DELAY=-1" : "");
		Connection h2 = new org.h2.Driver().connect(h2url, info);
		try (Statement stmt = h2.createStatement()) {
			stmt.execute("RUNSCRIPT FROM 'classpath:/standin/sqlserver/catalog.sql'");
			stmt.execute("SET SCHEMA DBO");
		}
		return StandIn.wrap(h2);
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
