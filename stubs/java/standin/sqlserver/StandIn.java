// Stand-in for Microsoft SQL Server (see the README): the calls on a connection and its plain statements go on to
// H2 as they are, except the T-SQL forms that this project sends and H2 doesn't take. Each of those is rewritten by
// one rule below. The declared type and collation of each column of a created table go into H2's own catalog as the
// column's comment (H2 keeps no nvarchar and no column collation), the text of a view or routine into SYS.SQL_MODULES
// for sp_helptext, and a batch of several statements hands out its results one by one, through getMoreResults.
package standin.sqlserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.api.ErrorCode;
import org.h2.tools.SimpleResultSet;

final class StandIn implements InvocationHandler {

	private static final Set<String> SQL_METHODS = Set.of("prepareStatement", "prepareCall", "nativeSQL", "execute", "executeQuery", "executeUpdate", "executeLargeUpdate", "addBatch");
	private static final Set<String> CONSTRAINTS = Set.of("PRIMARY", "CONSTRAINT", "UNIQUE", "FOREIGN", "CHECK", "INDEX");
	private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	private static final String NAME = "([\\w.\\[\\]\"]+)";

	private static final Pattern CREATE_TABLE = Pattern.compile("^\\s*create\\s+table\\s+" + NAME + "\\s*\\((.*)\\)\\s*$", FLAGS);
	private static final Pattern CREATE_VIEW = Pattern.compile("^\\s*create\\s+view\\s+" + NAME, FLAGS);
	private static final Pattern CREATE_ROUTINE = Pattern.compile("^\\s*create\\s+(?:function|procedure|proc)\\s+" + NAME, FLAGS);
	private static final Pattern LEADING_COMMENTS = Pattern.compile("^(\\s*--[^\\n]*\\n)+");
	private static final Pattern HELPTEXT = Pattern.compile("^\\s*sp_helptext\\s+\"?([\\w.]+)\"?\\s*;?\\s*$", FLAGS);
	private static final Pattern COLUMN = Pattern.compile("^\\s*(\\[[^\\]]+\\]|\\w+)\\s+(\\w+)", FLAGS);
	private static final Pattern COLLATE = Pattern.compile("\\s+collate\\s+(?!DATABASE_DEFAULT\\b)(\\w+)", FLAGS);
	private static final Pattern QUOTED_NAME = Pattern.compile("\"([^\"]+)\"");
	private static final Pattern DATEPART = Pattern.compile("date(part|name)\\s*\\(\\s*(\\w+)\\s*,\\s*('[^']*'|[^(),]+?)\\s*\\)", FLAGS);

	// { T-SQL form, what H2 takes }
	private static final String[][] RULES = {
		{ "\\s+collate\\s+\\w+", "" },
		{ ",?\\s*PRIMARY\\s+KEY\\s+CLUSTERED\\s*\\(", ", PRIMARY KEY (" },
		{ "^\\s*set\\s+IDENTITY_INSERT\\s+(\\S+)\\s+(ON|OFF)\\s*$", "SET @IDENTITY_INSERT = '$1 $2'" },
		{ "(\\w)\\s*\\(\\s*nolock\\s*\\)", "$1" },
		{ "^\\s*insert\\s+(?!into\\s)", "insert into " },
		{ "convert\\s*\\(\\s*varchar\\s*\\(\\s*10\\s*\\)\\s*,\\s*(.+?)\\s*,\\s*112\\s*\\)", "FORMATDATETIME($1, 'yyyyMMdd')" },
	};
	private static final Pattern[] RULE_PATTERNS = Arrays.stream(RULES).map(rule -> Pattern.compile(rule[0], FLAGS)).toArray(Pattern[]::new);

	private final Object target;
	private final Connection h2;
	private final Deque<String> more = new ArrayDeque<>();

	private StandIn(Object target, Connection h2) {
		this.target = target;
		this.h2 = h2;
	}

	static Connection wrap(Connection h2) {
		return proxy(Connection.class, h2, h2);
	}

	private static <T> T proxy(Class<T> type, Object target, Connection h2) {
		return type.cast(Proxy.newProxyInstance(StandIn.class.getClassLoader(), new Class<?>[] { type }, new StandIn(target, h2)));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (args != null && args.length > 0 && args[0] instanceof String && SQL_METHODS.contains(name)) {
			String sql = LEADING_COMMENTS.matcher((String) args[0]).replaceFirst("");
			Matcher help = HELPTEXT.matcher(sql);
			if (name.equals("executeQuery") && help.find()) {
				return helpText(help.group(1));
			}
			if (name.equals("execute") && target instanceof Statement && !CREATE_VIEW.matcher(sql).find() && !CREATE_ROUTINE.matcher(sql).find()) {
				more.clear();
				for (String part : split(sql, ';')) {
					if (!part.isBlank()) {
						more.add(part);
					}
				}
				sql = more.isEmpty() ? sql : more.poll();
			}
			args[0] = toH2(sql);
		} else if (name.equals("getMoreResults") && args == null && !more.isEmpty()) {
			try {
				return ((Statement) target).execute(toH2(more.poll()));
			} catch (SQLException e) {
				throw sqlServerError(e);
			}
		}
		try {
			Object ans = method.invoke(target, args);
			if (ans != null && (method.getReturnType() == Statement.class || method.getReturnType() == PreparedStatement.class)) {
				ans = proxy(method.getReturnType(), ans, h2);
			}
			return ans;
		} catch (InvocationTargetException e) {
			throw sqlServerError(e.getCause());
		}
	}

	// a CREATE of a table or view that is already there gets SQL Server's error 2714; all other errors stay as H2 gives them
	private static Throwable sqlServerError(Throwable e) throws ReflectiveOperationException {
		int code = e instanceof SQLException ? ((SQLException) e).getErrorCode() : 0;
		Matcher name = QUOTED_NAME.matcher(String.valueOf(e.getMessage()));
		if ((code != ErrorCode.TABLE_OR_VIEW_ALREADY_EXISTS_1 && code != ErrorCode.VIEW_ALREADY_EXISTS_1) || !name.find()) {
			return e;
		}
		return sqlServerException("There is already an object named '" + name.group(1) + "' in the database.", "S0001", 2714, e);
	}

	// SQL Server's own error as its driver's exception, whose constructors aren't public
	private static SQLException sqlServerException(String message, String state, int code, Throwable cause) throws ReflectiveOperationException {
		Constructor<?> c = Class.forName("com.microsoft.sqlserver.jdbc.SQLServerException").getDeclaredConstructor(String.class, String.class, int.class, Throwable.class);
		c.setAccessible(true);
		return (SQLException) c.newInstance(message, state, code, cause);
	}

	static String toH2(String sql) {
		String text = sql.trim().replaceAll(";+$", "");
		Matcher m = CREATE_ROUTINE.matcher(text);
		if (m.find()) {
			return keep(m.group(1), text); // H2 can't compile T-SQL routines: kept, not run
		}
		m = CREATE_VIEW.matcher(text);
		if (m.find()) {
			return rewrite(text) + "; " + keep(m.group(1), text);
		}
		m = CREATE_TABLE.matcher(text);
		if (m.find()) {
			StringBuilder ans = new StringBuilder(rewrite(text));
			for (String column : split(m.group(2), ',')) {
				Matcher c = COLUMN.matcher(column);
				if (c.find() && !CONSTRAINTS.contains(c.group(1).toUpperCase())) {
					Matcher collate = COLLATE.matcher(column);
					String remark = c.group(2).toLowerCase() + (collate.find() ? " " + collate.group(1) : "");
					ans.append("; COMMENT ON COLUMN ").append(m.group(1)).append('.').append(c.group(1)).append(" IS '").append(remark).append("'");
				}
			}
			return ans.toString();
		}
		return rewrite(text);
	}

	private static String rewrite(String sql) {
		String ans = sql;
		for (int i = 0; i < RULES.length; i++) {
			ans = RULE_PATTERNS[i].matcher(ans).replaceAll(RULES[i][1]);
		}
		Matcher m = DATEPART.matcher(ans);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(datePart(m.group(1).toLowerCase(), m.group(2).toLowerCase(), m.group(3), m.group())));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	// SQL Server's date parts under its defaults: us_english, DATEFIRST 7 (weeks start on Sunday, Sunday is day 1)
	private static String datePart(String function, String part, String x, String same) {
		String d = "CAST(" + x + " AS DATE)";
		String isoDayOfJan1 = "EXTRACT(ISO_DAY_OF_WEEK FROM DATE_TRUNC(YEAR, " + d + "))";
		if (function.equals("name")) {
			return part.equals("mm") ? "MONTHNAME(" + d + ")" : part.equals("yy") ? "CAST(EXTRACT(YEAR FROM " + d + ") AS VARCHAR)" : same;
		}
		switch (part) {
		case "yyyy": return "EXTRACT(YEAR FROM " + d + ")";
		case "qq": return "EXTRACT(QUARTER FROM " + d + ")";
		case "mm": return "EXTRACT(MONTH FROM " + d + ")";
		case "dd": return "EXTRACT(DAY FROM " + d + ")";
		case "dy": return "EXTRACT(DAY_OF_YEAR FROM " + d + ")";
		case "iso_week": return "EXTRACT(ISO_WEEK FROM " + d + ")";
		case "dw": return "(MOD(EXTRACT(ISO_DAY_OF_WEEK FROM " + d + "), 7) + 1)";
		case "wk": return "((EXTRACT(DAY_OF_YEAR FROM " + d + ") + MOD(" + isoDayOfJan1 + ", 7) - 1) / 7 + 1)";
		default: return same;
		}
	}

	private static String keep(String name, String text) {
		return "MERGE INTO SYS.SQL_MODULES KEY(OBJECT_ID) VALUES ('" + objectId(name) + "', '" + text.replace("'", "''") + "')";
	}

	private static String objectId(String name) {
		String ans = name.replaceAll("[\\[\\]\"]", "");
		return ans.contains(".") ? ans : "dbo." + ans;
	}

	// sp_helptext: the text of a view or routine, one row per line, each line with its line end
	private ResultSet helpText(String name) throws SQLException, ReflectiveOperationException {
		try (PreparedStatement stmt = h2.prepareStatement("SELECT DEFINITION FROM SYS.SQL_MODULES WHERE OBJECT_ID = ?")) {
			stmt.setString(1, objectId(name));
			ResultSet rs = stmt.executeQuery();
			if (!rs.next()) {
				throw sqlServerException("The object '" + name + "' does not exist in database '" + h2.getCatalog() + "' or is invalid for this operation.", "S0002", 15009, null);
			}
			SimpleResultSet ans = new SimpleResultSet();
			ans.addColumn("Text", Types.NVARCHAR, 255, 0);
			for (String line : rs.getString(1).split("(?<=\n)")) {
				ans.addRow(line);
			}
			return ans;
		}
	}

	// the parts of s between separators that stand outside quotes and parentheses
	private static List<String> split(String s, char separator) {
		List<String> ans = new ArrayList<>();
		int depth = 0;
		int start = 0;
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\'') {
				quoted = !quoted;
			} else if (!quoted && ch == '(') {
				depth++;
			} else if (!quoted && ch == ')') {
				depth--;
			} else if (!quoted && depth == 0 && ch == separator) {
				ans.add(s.substring(start, i));
				start = i + 1;
			}
		}
		ans.add(s.substring(start));
		return ans;
	}
}
