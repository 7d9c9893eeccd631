/*
 * Runs the tee and time-stamp stream classes against in-memory sinks and the console, and checks
 * what text reaches each.
 */
package org.dordefen.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Test;

public class StreamsTest
{
	@Test
	public void teeOutputStreamMainWritesFileAndConsole() throws Exception
	{
		File out = new File("test.out");
		// Deleted first so that a file left by an earlier run cannot pass the check on its
		// contents.
		out.delete();
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try
		{
			TeeOutputStream.main(new String[0]);
		}
		finally
		{
			// Restored in finally so that a failure in main does not leave later tests printing
			// into the capture buffer.
			System.setOut(console);
		}
		String expected = "Testing line 1" + System.lineSeparator() + "Testing line 2" + System.lineSeparator();
		assertEquals(expected, new String(Files.readAllBytes(out.toPath())));
		assertEquals(expected, captured.toString());
		out.delete();
	}

	@Test
	public void teePrintWriterCopiesToBoth()
	{
		StringWriter one = new StringWriter(), two = new StringWriter();
		TeePrintWriter tee = new TeePrintWriter(new PrintWriter(one), new PrintWriter(two));
		tee.print("abc");
		assertEquals("abc", one.toString());
		assertEquals("abc", two.toString());
		tee.close();
	}

	@Test
	public void timeStampedLines()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream stream = new TimeStampPrintStream(bytes);
		stream.println("one");
		stream.println(2);
		String[] lines = bytes.toString().split(System.lineSeparator());
		// Every println, whether of a String or an int, is expected to end with a space and an
		// hh:mm:ss stamp in brackets.
		assertTrue(lines[0], lines[0].matches("one \\(\\d\\d:\\d\\d:\\d\\d\\)"));
		assertTrue(lines[1], lines[1].matches("2 \\(\\d\\d:\\d\\d:\\d\\d\\)"));

		bytes.reset();
		PrintWriter writer = new TimeStampPrintWriter(bytes);
		writer.println("plain");
		writer.println();
		// For the writer, the stamp is expected on the line of the empty println and not after
		// "plain". Lines are expected to end in \r\n whatever the platform separator is.
		assertTrue(bytes.toString(), bytes.toString().matches("plain\r\n \\(\\d\\d:\\d\\d:\\d\\d\\)\r\n"));
	}
}
