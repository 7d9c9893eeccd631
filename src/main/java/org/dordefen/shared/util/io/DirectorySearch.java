package org.dordefen.shared.util.io;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.dordefen.shared.util.Debug;

public class DirectorySearch
{
	/**
	 * Every file under root, at any depth, whose extension (the text after the last '.') is one
	 * of the given ones. The files' paths begin with root as given.
	 */
	public static File[] findFilesRecursive(String root, String[] extensions)
	{
		Vector found = new Vector();
		findFilesRecursive(new File(root), extensions, found);
		return (File[]) found.toArray(new File[found.size()]);
	}

	private static void findFilesRecursive(File dir, String[] extensions, Vector found)
	{
		File[] files = dir.listFiles();
		// listFiles gives null when dir is no directory or can't be listed, so such a root or
		// subdirectory adds nothing instead of failing.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isDirectory())
				findFilesRecursive(files[i], extensions, found);
			else
			{
				String name = files[i].getName();
				int dot = name.lastIndexOf('.');
				for (int j = 0; j < extensions.length; j++)
					if (dot >= 0 && name.substring(dot + 1).equals(extensions[j]))
					{
						found.add(files[i]);
						break;
					}
			}
		}
	}

	/**
	 * Literal replace-all in every file findFilesRecursive finds. A file that can't be read or
	 * written is reported and skipped.
	 */
	public static void recursiveSearchAndReplace(String root, String[] extensions, String find, String replace)
	{
		File[] files = findFilesRecursive(root, extensions);
		for (int i = 0; i < files.length; i++)
		{
			// Each file is handled on its own, so one failing file still lets the rest be
			// processed.
			try
			{
				FileSearch.replace(files[i], find, replace);
			}
			catch (IOException e)
			{
				Debug.debug(files[i].getPath(), e);
			}
		}
	}
}
