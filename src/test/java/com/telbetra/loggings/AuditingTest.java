/*
 * Checks the comma-separated audit message forms and that CsvFilter passes records by logger name.
 */
package com.telbetra.loggings;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetra.web.AgmLogin;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

public class AuditingTest {

	@Test
	public void auditMessagesAndTheFilterThatPassesOnlyTheAuditLog() {
		// Messages are session id, user id and text; before login the session id is
		// {NO-SESSION-ID}.
		assertEquals("s-1,budi,report orders", Auditing.getMessage(new AgmLogin("budi", "Budi Santoso", "s-1", "u-1"), "report orders"));
		assertEquals("{NO-SESSION-ID},budi,login failed", Auditing.getPreLoginMessage("budi", "login failed"));

		LogRecord audit = new LogRecord(Level.INFO, "x");
		audit.setLoggerName(Auditing.class.getName());
		LogRecord debug = new LogRecord(Level.INFO, "x");
		debug.setLoggerName(Debugging.class.getName());
		// Only the Auditing logger's records pass; the same record from the Debugging logger is
		// dropped.
		assertTrue(new CsvFilter().isLoggable(audit));
		assertFalse(new CsvFilter().isLoggable(debug));
	}
}
