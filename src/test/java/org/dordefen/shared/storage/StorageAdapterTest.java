/*
 * Tests StorageAdapterApp, which reads and writes text and serialized objects through StorageFile
 * paths. The cases cover a directory not yet created, a bare file name, a missing file, and
 * entries read from a registered zip file. It also tests StorageAdapterApplet, which reads
 * relative to a codebase URL and does not carry out writes.
 */
package org.dordefen.shared.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageAdapterTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void appWritesAndReadsFilesAndObjects() throws Exception
	{
		StorageAdapterApp app = new StorageAdapterApp();
		// The "new dir" folder does not exist yet, so the write must create it.
		StorageFile text = new StorageFile(new File(folder.getRoot(), "new dir/a.txt"));
		app.writeToFile(text, "hello");
		assertEquals("hello", app.readFile(text));

		// Three StorageFile constructors are used: one from a File, one from a parent StorageFile
		// plus a name, and one from two strings.
		StorageFile object = new StorageFile(new StorageFile(folder.getRoot().getPath()), "object.ser");
		Vector value = new Vector(Arrays.asList("x", Integer.valueOf(1)));
		app.saveObject(object, value);
		assertEquals(value, app.loadObject(object));

		StorageFile missing = new StorageFile(folder.getRoot().getPath(), "missing");
		// A missing file makes both readers return null instead of throwing.
		assertNull(app.readFile(missing));
		assertNull(app.loadObject(missing));
	}

	@Test
	public void appWritesAFileNamedWithoutADirectory() throws Exception
	{
		// The file has no parent directory and resolves against the working directory; the finally
		// block deletes it.
		File bare = new File("StorageAdapterTest.tmp");
		try
		{
			StorageAdapterApp app = new StorageAdapterApp();
			app.writeToFile(new StorageFile(bare), "bare");
			// The read goes through a String-named StorageFile and must reach the same file that
			// was written through the File.
			assertEquals("bare", app.readFile(new StorageFile(bare.getName())));
		}
		finally
		{
			bare.delete();
		}
	}

	@Test
	public void zipEntriesAreServedFromTheCache() throws Exception
	{
		File zip = folder.newFile("files.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			// The zip holds a single entry, and its name includes the data folder.
			out.putNextEntry(new ZipEntry("data/b.txt"));
			out.write("zipped".getBytes("UTF-8"));
			out.closeEntry();
		}
		StorageAdapterApp app = new StorageAdapterApp();
		app.addZipFileCache(new StorageFile(zip));
		// The two path parts, data and b.txt, match the entry name data/b.txt.
		assertEquals("zipped", app.readFile(new StorageFile("data", "b.txt")));
	}

	@Test
	public void appletReadsFromItsCodebaseAndRefusesWrites() throws Exception
	{
		Files.write(new File(folder.getRoot(), "c.txt").toPath(), "from codebase".getBytes("UTF-8"));
		// The applet's codebase is the temporary folder, given as a file URL.
		StorageAdapterApplet applet = new StorageAdapterApplet(folder.getRoot().toURI().toURL());
		assertEquals("from codebase", applet.readFile(new StorageFile("c.txt")));

		// Both calls return without an exception, and the two checks below show that no file was
		// created.
		applet.writeToFile(new StorageFile("d.txt"), "refused");
		applet.saveObject(new StorageFile("e.ser"), "refused");
		assertFalse(new File(folder.getRoot(), "d.txt").exists());
		assertFalse(new File(folder.getRoot(), "e.ser").exists());
	}
}
