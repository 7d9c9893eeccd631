/*
 * Round-trips MySettings1 through files and readers. sample fills a MyMap with one value of each
 * built-in type, among them arrays, AWT geometry, dates, fonts, time zones, and a nested map and
 * vector. Some keys contain spaces, start with a digit or look like a URL. Settings are saved in
 * each mode and loaded by an instance of the opposite mode, and contents are compared with
 * deepEquals. Further tests check that the root name is enforced, that an entry of unknown type is
 * skipped with a printed message, and that registered translators handle custom types.
 */
package org.dordefen.shared.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Vector;

import org.dordefen.shared.util.MyMap;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MySettings1Test
{
	/**
	 * Gives each test fresh files, removed afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** One value of each type MySerializer handles, some under keys that are no legal XML names. */
	static MyMap sample()
	{
		MyMap map = new MyMap();
		byte[] bytes = new byte[100];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (i * 7);
		GregorianCalendar calendar = new GregorianCalendar();
		// A fixed instant keeps the calendar's value the same from run to run.
		calendar.setTimeInMillis(1234567890123L);
		Vector vector = new Vector();
		vector.add("one");
		vector.add(Integer.valueOf(2));
		MyMap nested = new MyMap();
		nested.put("inner key", Long.valueOf(-5));
		// The same vector appears both here and at the top level.
		nested.put("list", vector);
		map.put("boolean", Boolean.TRUE);
		map.put("bytes", bytes);
		map.put("ints", new int[] { 7, 9 });
		map.put("a b", new Point(1, 2));
		map.put("1st", new Dimension(3, 4));
		map.put("color", new Color(10, 20, 30));
		map.put("date", new Date(1000000000000L));
		map.put("calendar", calendar);
		map.put("file", new File("/tmp/settings file"));
		map.put("font", new Font("Serif", Font.BOLD, 14));
		map.put("int", Integer.valueOf(-3));
		map.put("double", Double.valueOf(1.0E10));
		map.put("float", Float.valueOf(2.5f));
		map.put("byte", Byte.valueOf((byte) -128));
		// Extreme values of byte and long.
		map.put("long", Long.valueOf(Long.MAX_VALUE));
		map.put("rectangle", new Rectangle(1, 2, 3, 4));
		// Characters that need XML escaping, plus ones outside Latin-1.
		map.put("string", "<tag> & \"quotes\" 'apostrophes' \u00e9\u263a");
		map.put("strings", new String[] { "x", "y & z" });
		map.put("zone", TimeZone.getTimeZone("Europe/Paris"));
		map.put("vector", vector);
		map.put("http://host/path?q=1", nested);
		return map;
	}

	static void assertSameContents(Map expected, Map actual)
	{
		assertEquals(expected.keySet(), actual.keySet());
		for (Iterator i = expected.keySet().iterator(); i.hasNext();)
		{
			Object key = i.next();
			// deepEquals compares the byte, int and String arrays element by element; the message
			// shows the loaded value.
			assertTrue(key + ": " + actual.get(key), Objects.deepEquals(expected.get(key), actual.get(key)));
		}
	}

	static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void savesAndLoadsEveryBuiltInTypeInBothModes() throws Exception
	{
		for (int mode = 0; mode < 2; mode++)
		{
			boolean content = (mode == 1);
			MySettings1 saved = new MySettings1(content);
			saved.putAll(sample());
			// Added to this instance only, on top of the sample.
			saved.put("rectangle2D", new Rectangle2D.Float(0.5f, 1.5f, 2f, 3f));
			File file = folder.newFile();
			saved.save(file);
			// Only content mode writes a value as element text.
			assertEquals(content, read(file).contains("<int Type=\"Integer\">-3</int>"));

			// The file's root names its mode, so an instance of the other mode reads it.
			MySettings1 loaded = new MySettings1(!content);
			loaded.load(file);
			assertSameContents(saved, loaded);
		}
	}

	@Test
	public void refusesAnotherRootNameAndReportsUnknownTypes() throws Exception
	{
		File file = folder.newFile();
		MySettings1 saved = new MySettings1("config");
		saved.put("count", Integer.valueOf(1));
		saved.save(file);
		try
		{
			new MySettings1("other").load(file);
			fail("loaded a file with another root name");
		}
		catch (Exception e)
		{
			// A root name that differs makes load fail with a "Bad File" message; the same name
			// loads an equal map.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Bad File"));
		}
		MySettings1 named = new MySettings1("config");
		named.load(file);
		assertEquals(saved, named);

		MySettings1 loaded = new MySettings1();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured to catch the decode message and restored in finally, even when
		// load fails.
		System.setOut(new PrintStream(printed, true));
		try
		{
			// The no-name instance accepts any root; the unknown type is skipped and the Integer
			// kept.
			loaded.load(new StringReader("<anything><a Type=\"Mystery\" Value=\"1\"/><b Type=\"Integer\" Value=\"2\"/></anything>"));
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals(Collections.singletonMap("b", Integer.valueOf(2)), loaded);
		assertTrue(printed.toString(), printed.toString().contains("Couldn't decode: Mystery"));
	}

	@Test
	public void customTypeGoesThroughRegisteredTranslator() throws Exception
	{
		File file = folder.newFile();
		MySettings1 saved = new MySettings1();
		// The translator must be registered on both the saving and the loading instance.
		saved.translators.add(StorageFile.kTranslator);
		saved.put("data file", new StorageFile(new String[] { "dir", "sub dir", "file.txt" }));
		saved.save(file);

		MySettings1 loaded = new MySettings1();
		loaded.translators.add(StorageFile.kTranslator);
		loaded.load(file);
		// String.valueOf also copes with a missing entry, so a failed load shows up as an
		// assertion failure rather than an exception.
		assertEquals("StorageFile: [dir, sub dir, file.txt]", String.valueOf(loaded.get("data file")));
	}
}
