/*
 * Checks that a StorageFile written by getXML2 as a "file" element carries Type StorageFile and
 * reads back to the same path, and that reading an element with no path throws "StorageFile=null".
 */
package org.dordefen.shared.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.dordefen.shared.storage.xml.MyXMLElement;
import org.junit.Test;

public class StorageFileTest
{
	@Test
	public void xmlRoundTripThroughMyXMLElement() throws Exception
	{
		StorageFile file = new StorageFile(new String[] { "dir", "sub dir", "file.txt" });
		MyXMLElement xml = file.getXML2("file", new MyXMLElement("root"));
		assertEquals("StorageFile", xml.getAttribute("Type"));
		assertEquals(file.toString(), new StorageFile(xml).toString());
		try
		{
			new StorageFile(new MyXMLElement("file"));
			fail("read a StorageFile without a path");
		}
		catch (Exception e)
		{
			assertEquals("StorageFile=null", e.getMessage());
		}
	}
}
