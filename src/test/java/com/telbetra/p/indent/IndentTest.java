/*
 * Checks that every Indent output writes the same block of lines, indented four spaces per level.
 * A string gets \n line ends, a UTF-8 file gets \r\n, and standard output gets the platform's line
 * end.
 */
package com.telbetra.p.indent;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class IndentTest {

	/**
	 * A negative step lowers the level before its line prints, and a positive step raises it
	 * after. So begin and the first end share level zero, and the second end, one step lower
	 * still, also prints unindented.
	 */
	private static void block(Indent indent) {
		indent.setUsingLn(true);
		indent.setUsingSpace(true);
		indent.print("begin", 1);
		indent.print("Jalan Merdeka – №5");
		indent.print("end", -1);
		indent.print("end", -1);
	}

	@Test
	public void linesAreIndentedByLevelToAStringAFileAndStdout(@TempDir Path dir) throws Exception {
		IndentToString string = new IndentToString();
		block(string);
		assertEquals("begin\n    Jalan Merdeka – №5\nend\nend\n", string.getString());

		// The out directory doesn't exist yet, so IndentToFile has to create it. The file is read
		// back as UTF-8 to check the non-ASCII text.
		Path file = dir.resolve("out/block.txt");
		IndentToFile toFile = new IndentToFile(file.toString());
		block(toFile);
		toFile.doClose();
		assertEquals("begin\r\n    Jalan Merdeka – №5\r\nend\r\nend\r\n", Files.readString(file, StandardCharsets.UTF_8));

		// A plain Indent prints to the static field out. Reflection swaps in a UTF-8 buffer, and
		// the finally block puts the old stream back for later tests.
		Field out = Indent.class.getDeclaredField("out");
		out.setAccessible(true);
		Object old = out.get(null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.set(null, new PrintStream(bytes, true, "UTF-8"));
		try {
			block(new Indent());
		} finally {
			out.set(null, old);
		}
		assertEquals(string.getString(), bytes.toString("UTF-8").replace(System.lineSeparator(), "\n"));
	}
}
