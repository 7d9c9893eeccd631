/*
 * Checks that the two settings classes, MySettingsMinML and MySettings1, produce the same results.
 * A file saved by either class must load in both, and for each value mode both classes must write
 * the same text once the unique numbers are masked. Other tests check MySettingsMinML's root-name
 * check and its missing-value rule, and that a null vector element survives a round trip. The last
 * test runs MySettingsTest's main and counts the pass lines it prints.
 */
package org.dordefen.shared.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.dordefen.shared.util.MyMap;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MySettingsMinMLTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void filesSavedByEitherClassLoadInBoth() throws Exception
	{
		// The base sample comes from MySettings1Test, and this test adds a vector of long strings
		// and a StorageFile path to it.
		MyMap sample = MySettings1Test.sample();
		// Long escaped attribute values make a file larger than MinML's usual buffer.
		Vector long_strings = new Vector();
		for (int i = 0; i < 40; i++)
			long_strings.add(i + " <&>\"'\u00e9".repeat(30));
		sample.put("long strings", long_strings);
		sample.put("path", new StorageFile(new String[] { "a", "b c" }));

		// Mode 0 leaves use_content_not_value false and mode 1 sets it true, so both value layouts
		// are written and compared.
		for (int mode = 0; mode < 2; mode++)
		{
			String[] texts = new String[2];
			for (int writer = 0; writer < 2; writer++)
			{
				// Writer 0 is MySettingsMinML and writer 1 is MySettings1, and texts uses the same
				// indexes.
				MySettings saved = (writer == 0 ? new MySettingsMinML() : new MySettings1());
				saved.use_content_not_value = (mode == 1);
				saved.translators.add(StorageFile.kTranslator);
				saved.putAll(sample);
				File file = folder.newFile();
				saved.save(file);
				// Digits after _uniq_ are masked, so "_uniq_17" and "_uniq_3" both become "_uniq_"
				// and only the real content is compared.
				texts[writer] = MySettings1Test.read(file).replaceAll("_uniq_\\d+", "_uniq_");

				// Fresh instances of both classes load each file, which gives 2 modes × 2 writers
				// × 2 readers = 8 loads.
				MySettings[] readers = { new MySettingsMinML(), new MySettings1() };
				for (int reader = 0; reader < readers.length; reader++)
				{
					MySettings loaded = readers[reader];
					loaded.translators.add(StorageFile.kTranslator);
					loaded.load(file);
					// The path is compared by its text and removed from the loaded map;
					// String.valueOf turns a missing entry into "null" instead of throwing.
					assertEquals(sample.get("path").toString(), String.valueOf(loaded.remove("path")));
					// The copy drops path, so sample keeps it for the later iterations.
					MyMap expected = new MyMap(sample);
					expected.remove("path");
					MySettings1Test.assertSameContents(expected, loaded);
				}
			}
			// For the same mode, the text from MySettingsMinML must equal the text from
			// MySettings1.
			assertEquals(texts[1], texts[0]);
		}
	}

	@Test
	public void appliesTheRootAndMissingValueRules() throws Exception
	{
		MySettingsMinML settings = new MySettingsMinML();
		settings.root_element_name = "config";
		// With the root name enforced, a file whose root is other must fail with a message that
		// starts with "Bad File".
		settings.ignore_root_element_name = false;
		try
		{
			settings.load(new StringReader("<other/>"));
			fail("loaded a file with another root name");
		}
		catch (Exception e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("Bad File"));
		}

		// Five typed elements have no value at all, and only n has content, which is 3.
		String missing = "<config use_content_not_value=\"true\"><flag Type=\"Boolean\"/><d Type=\"Date\"/>"
			+ "<c Type=\"GregorianCalendar\"/><f Type=\"File\"/><b Type=\"ByteArray\"/><n Type=\"Integer\">3</n></config>";
		try
		{
			settings.load(new StringReader(missing));
			fail("loaded a Boolean without a value");
		}
		catch (Exception e)
		{
			// The first empty element is the Boolean, so the Boolean reader's message is the one
			// expected.
			assertTrue(e.getMessage(), e.getMessage().startsWith("readXMLBoolean: missing value"));
		}
		settings.ignore_missing_values = true;
		settings.load(new StringReader(missing));
		// Only n survives, so the map must equal exactly {n=3}; this also shows the two failed
		// loads left no entries behind.
		assertEquals(Collections.singletonMap("n", Integer.valueOf(3)), settings);
	}

	@Test
	public void aVectorKeepsItsNullElement() throws Exception
	{
		// The null sits in the middle, between a String and an Integer.
		Vector vector = new Vector(Arrays.asList("a", null, Integer.valueOf(3)));
		MySettingsMinML saved = new MySettingsMinML();
		saved.put("v", vector);
		StringWriter text = new StringWriter();
		// The round trip uses a StringWriter and a StringReader, with no file.
		saved.save(text);
		MySettingsMinML loaded = new MySettingsMinML();
		loaded.load(new StringReader(text.toString()));
		// Equality needs the null at index 1 and the Integer type to be kept.
		assertEquals(vector, loaded.get("v"));
	}

	@Test
	public void selfTestProgramFindsBothClassesAgree() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The true flag makes each println flush into the buffer.
		System.setOut(new PrintStream(printed, true));
		try
		{
			MySettingsTest.main(new String[0]);
		}
		finally
		{
			// System.out is restored even if main throws.
			System.setOut(out);
		}
		String text = printed.toString();
		// Splitting with limit -1 keeps a trailing empty piece, so the number of pieces minus one
		// counts the matches: two matches, even at the very end, give 3 pieces and 2.
		assertEquals(text, 2, text.split("write_test result: true", -1).length - 1);
		assertTrue(text, text.contains("read_test result: true"));
		assertEquals(text, 2, text.split("read_test_2 result: true", -1).length - 1);
	}
}
