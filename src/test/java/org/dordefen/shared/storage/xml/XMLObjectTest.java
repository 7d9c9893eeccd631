/*
 * Tests XMLObject's static helpers. Each getXML* builder makes an element that the matching
 * readXML* reader parses back, and the *Default readers fall back when a key is absent. Fonts,
 * colours, rectangles and dimensions also round trip. Element lists are saved and read under a
 * root name, and a failed write must surface as an IOException.
 */
package org.dordefen.shared.storage.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.n3.nanoxml.IXMLElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLObjectTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesAndReadsValues() throws Exception
	{
		IXMLElement string = XMLObject.getXMLString("s", "k", "v");
		assertEquals("v", XMLObject.readXMLString(string, "k"));
		// The key "other" is absent, so the given default is returned.
		assertEquals("default", XMLObject.readXMLStringDefault(string, "other", "default"));
		assertEquals(5L, XMLObject.readXMLLong(XMLObject.getXMLLong("l", "k", Long.valueOf(5)), "k"));
		assertEquals(9L, XMLObject.readXMLLongDefault(string, "other", 9L));
		assertEquals(7, XMLObject.readXMLInt(XMLObject.getXMLInteger("i", "k", Integer.valueOf(7)), "k"));
		// The double is read from an attribute written as the plain string "2.5".
		assertEquals(2.5, XMLObject.readXMLDouble(XMLObject.getXMLString("d", "k", "2.5"), "k"), 0);
		assertTrue(XMLObject.readXMLBoolean(XMLObject.getXMLBoolean("b", "k", Boolean.TRUE), "k"));
		// The key is present, so the default true is not used, and the reader yields false for the
		// text "TRUE".
		assertFalse(XMLObject.readXMLBooleanDefault(XMLObject.getXMLString("b", "k", "TRUE"), "k", true));
		try
		{
			// readXMLInt has no default, so a missing key throws, and the message names both the
			// method and the key.
			XMLObject.readXMLInt(string, "other");
			fail("read a missing int");
		}
		catch (Exception e)
		{
			assertEquals("readXMLInt: missing: 'other'", e.getMessage());
		}

		Font font = new Font("Serif", Font.BOLD | Font.ITALIC, 12);
		assertEquals(font, XMLObject.readXMLFont(XMLObject.getXMLFont("f", font)));
		// The colour is written with alpha 4 but equals the opaque Color(1, 2, 3), so alpha is not
		// carried through.
		assertEquals(new Color(1, 2, 3), XMLObject.readXMLColor(XMLObject.getXMLColor("c", new Color(1, 2, 3, 4))));
		assertEquals(new Rectangle(1, 2, 3, 4), XMLObject.readXMLRect(XMLObject.getXMLRect("r", new Rectangle(1, 2, 3, 4))));
		// An element without rectangle attributes reads as null.
		assertNull(XMLObject.readXMLRect(string));
		assertEquals(new Dimension(5, 6), XMLObject.readXMLDimension(XMLObject.DimensionToXML("d", new Dimension(5, 6))));
	}

	@Test
	public void savesAndReadsListsUnderARootName() throws Exception
	{
		File file = new File(folder.getRoot(), "list.xml");
		// XMLSerializable is written as a lambda that returns the element to save.
		XMLSerializable first = () -> XMLObject.getXMLString("item", "name", "a & b");
		XMLSerializable second = () -> XMLObject.getXMLString("item", "name", "c");
		// "a & b" checks that the ampersand survives escaping on save.
		XMLObject.saveXMLList(file, "items", Arrays.asList(first, second));

		// The children come back as elements, in the order they were saved.
		List items = XMLObject.readXMLList(file, "items");
		assertEquals(2, items.size());
		assertEquals("a & b", ((IXMLElement) items.get(0)).getAttribute("name"));
		assertEquals("c", ((IXMLElement) items.get(1)).getAttribute("name"));
		// A root name that does not match returns null from both readers instead of throwing.
		assertNull(XMLObject.readXMLList(file, "other"));
		assertNull(XMLObject.readXMLObject(file, "other"));
	}

	@Test
	public void saveReportsAFullDisk() throws Exception
	{
		// Writes to /dev/full fail with "No space left on device".
		File full = new File("/dev/full");
		// The test is skipped on systems that have no /dev/full.
		assumeTrue(full.exists());
		try
		{
			// Only an IOException counts as a pass; any other exception fails the test with an
			// error.
			XMLObject.saveXMLObject(full, XMLObject.getXMLString("s", "k", "v"));
			fail("a save to a full disk passed as done");
		}
		catch (IOException e)
		{
		}
	}
}
